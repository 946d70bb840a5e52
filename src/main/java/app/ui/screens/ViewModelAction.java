/*
 * Mode 0 opens the NEW_TICKET screen, mode 1 starts a SuspendTask and returns to the LIST screen,
 * and every other mode clears the attachment.
 */
package app.ui.screens;

import androidx.lifecycle.ViewModelKt;

import app.sync.SuspendTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * A zero-argument action on SupportViewModel whose effect depends on mode. Every mode returns Unit.
 */
public final class ViewModelAction implements Function0 {
    public final SupportViewModel viewModel;

    public ViewModelAction(SupportViewModel chatViewModel, int i) {
        this.mode = i;
        this.viewModel = chatViewModel;
    }
    public final int mode;
    @Override
    public final Object invoke() {
        SupportViewModel chatViewModel = this.viewModel;
        switch (mode) {
            case 0:
                chatViewModel.setScreen(TicketScreen.NEW_TICKET);
                break;
            case 1:
                // launch returns at once, so the screen switches to LIST before the task built
                // with code 15 has finished, and possibly before it starts.
                BuildersKt.launch(ViewModelKt.getViewModelScope(chatViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuspendTask(chatViewModel, null, 15));
                chatViewModel.setScreen(TicketScreen.LIST);
                break;
            // Modes 2 and above all have this same effect.
            case 2:
                chatViewModel._attachment.setValue(null);
                break;
            default:
                chatViewModel._attachment.setValue(null);
                break;
        }
        return Unit.INSTANCE;
    }
}
