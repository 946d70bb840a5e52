/*
 * Records a directory entry on the view model's clipboard. caseIndex 0 stores a CUT ClipboardState
 * and any other value stores a COPY one. Both build the entry's full path from the view model's
 * current folder, publish the state through pending, and then set menuState to null.
 */
package app.filebrowser;

import com.bravolix.clientapp.data.model.DirectoryEntry;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ClipboardCopyCutAction implements Function0 {
    public final int caseIndex;
    public final FileManagerViewModel viewModel;
    public final DirectoryEntry entry;
    public final MutableState menuState;

    public ClipboardCopyCutAction(FileManagerViewModel viewModel, DirectoryEntry entry, MutableState menuState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.entry = entry;
        this.menuState = menuState;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                final FileManagerViewModel viewModel = this.viewModel;
                final MutableStateFlow<ClipboardState> pending = viewModel.pending;
                final DirectoryEntry entry = this.entry;
                final String name = entry.getName();
                // A null entry name becomes "". With current path "docs", the stored path is then
                // "docs/"; with name "a.txt" it is "docs/a.txt".
                final String path = viewModel.resolvePath(name == null ? "" : name);
                final ClipboardState state = new ClipboardState(ClipboardAction.CUT, entry, path);
                // Replaces any clipboard state already pending, so only the latest cut or copy is
                // kept.
                pending.setValue(state);
                this.menuState.setValue(null);
                break;
            }
            // Same steps as case 0 but with COPY; this branch runs for every caseIndex other than
            // 0.
            default: {
                final FileManagerViewModel viewModel = this.viewModel;
                final MutableStateFlow<ClipboardState> pending = viewModel.pending;
                final DirectoryEntry entry = this.entry;
                final String name = entry.getName();
                final String path = viewModel.resolvePath(name == null ? "" : name);
                final ClipboardState state = new ClipboardState(ClipboardAction.COPY, entry, path);
                pending.setValue(state);
                this.menuState.setValue(null);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
