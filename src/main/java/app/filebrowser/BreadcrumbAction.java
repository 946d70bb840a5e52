/*
 * Runs one of two clipboard actions, picked by caseIndex. Case 0 reads the pending ClipboardState
 * from the view model and, only if one is set, launches a ClientSuspendBlock in the view model's
 * scope. Any other caseIndex clears pending to null. Both paths return Unit.
 */
package app.filebrowser;

import androidx.lifecycle.ViewModelKt;

import app.remote.ClientSuspendBlock;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class BreadcrumbAction implements Function0 {
    public final int caseIndex;
    public final FileManagerViewModel viewModel;

    public BreadcrumbAction(FileManagerViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                final FileManagerViewModel viewModel = this.viewModel;
                final ClipboardState state = (ClipboardState)viewModel.pending.getValue();
                if (state != null) {
                    // The coroutine is launched and not awaited, so invoke returns before it
                    // finishes, and pending is not cleared on this path.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClientSuspendBlock(viewModel, state, null, 14));
                }
                break;
            default:
                this.viewModel.pending.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
