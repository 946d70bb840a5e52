package app.filebrowser;

import com.bravolix.clientapp.data.model.DirectoryEntry;

import jb.k0_2;

import s0.v0_2;

public final class ClipboardCopyCutAction implements xa.a_2 {
    public final int caseIndex;
    public final FileManagerViewModel viewModel;
    public final DirectoryEntry entry;
    public final v0_2 menuState;

    public ClipboardCopyCutAction(FileManagerViewModel viewModel, DirectoryEntry entry, v0_2 menuState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.entry = entry;
        this.menuState = menuState;
    }

    @Override
    public final Object invoke() {
        // Case 0 records CUT and any other index records COPY. Both store the entry with its
        // resolved path and close the menu.
        switch (caseIndex) {
            case 0: {
                final FileManagerViewModel viewModel = this.viewModel;
                final k0_2 pending = viewModel.pending;
                final DirectoryEntry entry = this.entry;
                final String name = entry.getName();
                // The path is resolved against the current folder at click time, so it keeps the
                // source folder after the user navigates elsewhere.
                final String path = viewModel.resolvePath(name == null ? "" : name);
                final ClipboardState state = new ClipboardState(ClipboardAction.CUT, entry, path);
                pending.h(null, state);
                // The menu is closed only after the clipboard entry is stored.
                this.menuState.setValue(null);
                break;
            }
            default: {
                final FileManagerViewModel viewModel = this.viewModel;
                final k0_2 pending = viewModel.pending;
                final DirectoryEntry entry = this.entry;
                final String name = entry.getName();
                final String path = viewModel.resolvePath(name == null ? "" : name);
                final ClipboardState state = new ClipboardState(ClipboardAction.COPY, entry, path);
                pending.h(null, state);
                this.menuState.setValue(null);
                break;
            }
        }
        return ka.m_2.a;
    }
}
