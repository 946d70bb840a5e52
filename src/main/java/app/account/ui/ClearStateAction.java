/*
 * Runs one of four actions on the email settings view model, each tied to one MutableState. Kind 0
 * starts the same ClientSuspendLambda kind 6 that deleteAccount starts, passing StateSetter kind
 * 12 over the state as its completion. Kinds 1 and 2 both set the state to false and clear the
 * error. Any other kind sets the state to 1 and clears the error.
 */
package app.account.ui;

import app.ui.ClientSuspendLambda;
import app.ui.StateSetter;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearStateAction implements Function0 {
    public final int kind;
    public final EmailNotificationSettingsViewModel viewModel;
    public final MutableState state;

    public ClearStateAction(EmailNotificationSettingsViewModel viewModel, MutableState state, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                StateSetter stateSetter = new StateSetter(state, 12);
                EmailNotificationSettingsViewModel viewModel = this.viewModel;
                viewModel.launch(new ClientSuspendLambda(viewModel, stateSetter, null, 6));
                return Unit.INSTANCE;
            }
            case 1:
                state.setValue(Boolean.FALSE);
                this.viewModel.error.setValue(null);
                return Unit.INSTANCE;
            case 2:
                state.setValue(Boolean.FALSE);
                this.viewModel.error.setValue(null);
                return Unit.INSTANCE;
            default: {
                Integer integer = 1;
                state.setValue(integer);
                this.viewModel.error.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
