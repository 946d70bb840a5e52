/*
 * Opens the thread for a ticket id by selecting the ticket on the view model and then switching to
 * the THREAD screen. Modes other than 0 first clear the error and attachment values, so they are
 * empty before the new ticket is selected.
 */
package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThreadSelectAction implements Function1 {
    public final SupportViewModel viewModel;

    public ThreadSelectAction(SupportViewModel chatViewModel, int mode) {
        this.mode = mode;
        this.viewModel = chatViewModel;
    }
    public final int mode;
    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Number; its int value is used as the ticket id.
        int intValue = ((Number) obj).intValue();
        SupportViewModel chatViewModel = this.viewModel;
        switch (mode) {
            case 0:
                chatViewModel.selectTicket(intValue);
                chatViewModel.setScreen(TicketScreen.THREAD);
                break;
            default:
                chatViewModel._error.setValue(null);
                chatViewModel._attachment.setValue(null);
                chatViewModel.selectTicket(intValue);
                chatViewModel.setScreen(TicketScreen.THREAD);
                break;
        }
        return Unit.INSTANCE;
    }
}
