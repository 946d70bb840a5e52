package app.files;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * kind 0 clears the query and reloads with an empty query. Any other kind searches with the
 * current text.
 */
public final class SearchQueryAction implements Function0 {
    public final int kind;

    public final FilesViewModel owner;

    public final MutableState queryState;

    public SearchQueryAction(FilesViewModel owner, MutableState queryState, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.queryState = queryState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The field is cleared before the launch, so it shows the same empty query that
                // the reload uses.
                this.queryState.setValue("");
                FilesViewModel viewModel = this.owner;
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchTask(viewModel, "", null, 3));
                break;
            default:
                // The text is read when the action is invoked, not when it is built. It is passed
                // on untrimmed, with no blank check.
                String query = (String) this.queryState.getValue();
                FilesViewModel viewModel2 = this.owner;
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchTask(viewModel2, query, null, 4));
                break;
        }
        return Unit.INSTANCE;
    }
}
