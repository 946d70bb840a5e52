package app.files2;

import core.Unit;
import flow.MutableFlow;
import functions.Function1;

/**
 * Writes a String into one of two flows. The choice is fixed at construction.
 */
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
        // p1 must be a String or null, or the cast throws ClassCastException.
        String message = (String) p1;

        // case 0 sets the notice, any other value the status message
        switch (branch) {
            case 0:
                MutableFlow notice = viewModel.mutableNotice;
                notice.updateState(null, message);
                break;

            default:
                MutableFlow statusMessage = viewModel.mutableStatusMessage;
                statusMessage.updateState(null, message);
                break;
        }

        return Unit.INSTANCE;
    }
}
