/*
 * Both kinds do the same thing: set the view model's showPasswordChanged flow to false, as
 * dismissPasswordChanged does.
 */
package app.account.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ResetBusyAction implements Function0 {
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
                // Despite the local name, the flag written here is showPasswordChanged; getClass
                // throws NullPointerException if the field is null.
                MutableStateFlow busyMutable = viewModel.showPasswordChanged;
                Boolean value = Boolean.FALSE;
                busyMutable.getClass();
                busyMutable.setValue(value);
                return Unit.INSTANCE;
            }
            default: {
                EmailNotificationSettingsViewModel viewModel2 = this.viewModel;
                MutableStateFlow busyMutable2 = viewModel2.showPasswordChanged;
                Boolean value2 = Boolean.FALSE;
                busyMutable2.getClass();
                busyMutable2.setValue(value2);
                return Unit.INSTANCE;
            }
        }
    }
}
