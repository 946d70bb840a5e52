/*
 * Handles a query string in one of two ways, chosen by mode. In mode 0 the string and a
 * StateSetter over queryState go into a ClientSuspendLambda that the view model launches. Any
 * other mode writes the string into queryState at once and then sets the view model's error state
 * to null.
 */
package app.account.ui;

import app.ui.ClientSuspendLambda;
import app.ui.StateSetter;


import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class QueryHandler implements Function1 {
    public final int mode;
    public final EmailNotificationSettingsViewModel viewModel;
    public final MutableState queryState;

    public QueryHandler(EmailNotificationSettingsViewModel viewModel, MutableState queryState, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.queryState = queryState;
    }

    @Override
    public final Object invoke(Object obj) {
        String query = (String) obj;
        // Only 0 selects the launch path, and any other value, such as 1 or -1, takes the default
        // branch. In mode 0 this method never writes queryState itself; only the StateSetter built
        // over it is given the means to.
        switch (this.mode) {
            case 0:
                StateSetter stateSetter = new StateSetter(this.queryState, 19);
                EmailNotificationSettingsViewModel viewModel = this.viewModel;
                viewModel.launch(new ClientSuspendLambda(viewModel, query, stateSetter, null, 8));
                break;
            default:
                // The state is written before the error is cleared, so the new query is stored
                // even if that call throws.
                this.queryState.setValue(query);
                EmailNotificationSettingsViewModel viewModel2 = this.viewModel;
                viewModel2.error.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
