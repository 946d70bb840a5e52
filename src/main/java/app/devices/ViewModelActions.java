package app.devices;

import app.ui.ClientSuspendLambda;

import gb.c0_2;

import jb.k0_2;

import s0.v0_2;

public final class ViewModelActions implements xa.a_2 {

    public final int kind;
    public final DeviceViewModel viewModel;
    public final v0_2 state;

    /**
     * state holds a Boolean for kinds 0 and 1 but a String for any other kind, so each instance's
     * state must match its kind.
     */
    public ViewModelActions(final DeviceViewModel viewModel, final v0_2 state, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kinds 0 and 1 differ only in the value written to state. Both then call
                // loadJob.g(null) and set loadingFlow to false.
                this.state.setValue(Boolean.TRUE);
                final DeviceViewModel viewModel = this.viewModel;
                viewModel.loadJob.g(null);
                final k0_2 loadingFlow = viewModel.loadingFlow;
                final Boolean notLoading = Boolean.FALSE;
                loadingFlow.getClass();
                loadingFlow.h(null, notLoading);
                return ka.m_2.a;
            }
            case 1: {
                final Boolean notLoading = Boolean.FALSE;
                this.state.setValue(notLoading);
                final DeviceViewModel viewModel = this.viewModel;
                viewModel.loadJob.g(null);
                final k0_2 loadingFlow2 = viewModel.loadingFlow;
                loadingFlow2.getClass();
                loadingFlow2.h(null, notLoading);
                return ka.m_2.a;
            }
            default: {
                final String value = (String) this.state.getValue();
                // A null state throws here before anything is launched, and a non-String state
                // throws at the cast.
                value.getClass();
                final DeviceViewModel viewModel = this.viewModel;
                c0_2.s(androidx.lifecycle.v0_2.h(viewModel), null, new ClientSuspendLambda(viewModel, value, null, 25), 3);
                return ka.m_2.a;
            }
        }
    }
}
