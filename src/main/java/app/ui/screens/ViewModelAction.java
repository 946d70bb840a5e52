package app.ui.screens;

import androidx.lifecycle.v0_2;

import app.sync.SuspendTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A zero-argument action on ChatViewModel whose effect depends on mode. Every mode returns Unit.
 */
public final class ViewModelAction implements Function0 {
    public final ChatViewModel viewModel;

    public ViewModelAction(ChatViewModel chatViewModel, int i) {
        this.mode = i;
        this.viewModel = chatViewModel;
    }
    public final int mode;
    @Override
    public final Object invoke() {
        ChatViewModel chatViewModel = this.viewModel;
        switch (mode) {
            case 0:
                chatViewModel.setScreen(ChatAction.NEW_TICKET);
                break;
            case 1:
                // Starts SuspendTask with argument 15 before switching the screen to LIST.
                gb.c0_2.s(v0_2.h(chatViewModel), null, new SuspendTask(chatViewModel, null, 15), 3);
                chatViewModel.setScreen(ChatAction.LIST);
                break;
            case 2:
                chatViewModel.mutableAttachment.g(null);
                break;
            // Any mode other than 0 or 1 behaves like mode 2 and clears the attachment.
            default:
                chatViewModel.mutableAttachment.g(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
