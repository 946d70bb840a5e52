package app.account.ui;

import app.ui.ClientSuspendLambda;
import app.ui.StateSetter;

import gb.c0_2;

import s0.v0_2;

/**
 * Kinds 1 and 2 behave the same: hide and clear the error. Any other kind above 0 sets the state
 * to 1.
 */
public final class ClearStateAction implements xa.a_2 {
    public final int kind;
    public final EmailNotificationSettingsViewModel viewModel;
    public final v0_2 state;

    public ClearStateAction(EmailNotificationSettingsViewModel viewModel, v0_2 state, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The setter is handed to the launched coroutine, which updates the state from
                // there.
                StateSetter stateSetter = new StateSetter(state, 12);
                EmailNotificationSettingsViewModel viewModel = this.viewModel;
                c0_2.s(androidx.lifecycle.v0_2.h(viewModel), null, new ClientSuspendLambda(viewModel, stateSetter, null, 6), 3);
                return ka.m_2.a;
            }
            case 1:
                state.setValue(Boolean.FALSE);
                this.viewModel.errorMutable.g(null);
                return ka.m_2.a;
            case 2:
                state.setValue(Boolean.FALSE);
                this.viewModel.errorMutable.g(null);
                return ka.m_2.a;
            // Reached for every kind except 0, 1 and 2.
            default: {
                Integer integer = 1;
                state.setValue(integer);
                this.viewModel.errorMutable.g(null);
                return ka.m_2.a;
            }
        }
    }
}
