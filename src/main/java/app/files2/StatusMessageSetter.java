/*
 * Callback that stores the String it receives in one of the view model's two search-query flows,
 * picked by the caseIndex fixed at construction.
 */
package app.files2;

import kotlin.Unit;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function1;

public final class StatusMessageSetter implements Function1 {
    public final FilesViewModel viewModel;
    public final int caseIndex;

    public StatusMessageSetter(FilesViewModel viewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        int branch = this.caseIndex;
        String message = (String) p1;

        // case 0 sets the notice, any other value the status message
        switch (branch) {
            case 0:
                MutableStateFlow<String> notice = viewModel.integrationSearchQuery;
                notice.setValue(message);
                break;

            default:
                MutableStateFlow<String> statusMessage = viewModel.fileSearchQuery;
                statusMessage.setValue(message);
                break;
        }

        return Unit.INSTANCE;
    }
}
