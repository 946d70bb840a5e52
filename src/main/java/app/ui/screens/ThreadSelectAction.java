package app.ui.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives a ticket number. Both modes select it and then open the THREAD screen.
 */
public final class ThreadSelectAction implements Function1 {
    public final ChatViewModel viewModel;

    public ThreadSelectAction(ChatViewModel chatViewModel, int i) {
        this.mode = i;
        this.viewModel = chatViewModel;
    }
    public final int mode;
    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        ChatViewModel chatViewModel = this.viewModel;
        switch (mode) {
            case 0:
                chatViewModel.selectTicket(intValue);
                chatViewModel.setScreen(ChatAction.THREAD);
                break;
            default:
                // The default mode clears the error and the attachment first, so neither carries
                // over into the newly selected thread.
                chatViewModel.mutableError.g(null);
                chatViewModel.mutableAttachment.g(null);
                chatViewModel.selectTicket(intValue);
                chatViewModel.setScreen(ChatAction.THREAD);
                break;
        }
        return Unit.INSTANCE;
    }
}
