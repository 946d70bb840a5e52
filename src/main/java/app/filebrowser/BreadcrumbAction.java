package app.filebrowser;

import androidx.lifecycle.v0_2;

import app.remote.ClientSuspendBlock;

import gb.c0_2;

public final class BreadcrumbAction implements xa.a_2 {
    public final int caseIndex;
    public final FileManagerViewModel viewModel;

    public BreadcrumbAction(FileManagerViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Case 0 launches work for the pending clipboard entry; any other index clears pending.
        switch (caseIndex) {
            case 0:
                final FileManagerViewModel viewModel = this.viewModel;
                final ClipboardState state = (ClipboardState)viewModel.pending.getValue();
                // With nothing pending, the click does nothing.
                if (state != null) {
                    c0_2.s(v0_2.h(viewModel), null, new ClientSuspendBlock(viewModel, state, null, 14), 3);
                }
                break;
            default:
                this.viewModel.pending.g(null);
                break;
        }
        return ka.m_2.a;
    }
}
