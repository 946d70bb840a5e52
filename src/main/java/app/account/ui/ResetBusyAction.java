package app.account.ui;

import jb.k0_2;

/**
 * Every kind does the same thing: it clears the busy flag.
 */
public final class ResetBusyAction implements xa.a_2 {
    public final int kind;
    public final EmailNotificationSettingsViewModel viewModel;

    public ResetBusyAction(EmailNotificationSettingsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                EmailNotificationSettingsViewModel viewModel = this.viewModel;
                k0_2 busyMutable = viewModel.busyMutable;
                Boolean value = Boolean.FALSE;
                // getClass throws NullPointerException if the flow is null.
                busyMutable.getClass();
                busyMutable.h(null, value);
                return ka.m_2.a;
            }
            default: {
                EmailNotificationSettingsViewModel viewModel2 = this.viewModel;
                k0_2 busyMutable2 = viewModel2.busyMutable;
                Boolean value2 = Boolean.FALSE;
                busyMutable2.getClass();
                busyMutable2.h(null, value2);
                return ka.m_2.a;
            }
        }
    }
}
