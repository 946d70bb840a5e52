package app.files;

import app.ui.ClientSuspendLambda;

import app.sync.SuspendTask;

import kotlinx.coroutines.BuildersKt;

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

    public final IntegrationViewModel owner;

    public final MutableState queryState;

    public SearchQueryAction(IntegrationViewModel owner, MutableState queryState, int kind) {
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
                IntegrationViewModel viewModel = this.owner;
                BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel), null, null, new SuspendTask(viewModel, "", null, 3), 3, null);
                break;
            default:
                // The text is read when the action is invoked, not when it is built. It is passed
                // on untrimmed, with no blank check.
                String query = (String) this.queryState.getValue();
                IntegrationViewModel viewModel2 = this.owner;
                BuildersKt.launch$default(ViewModelKt.getViewModelScope(viewModel2), null, null, new ClientSuspendLambda(viewModel2, query, null, 4), 3, null);
                break;
        }
        return Unit.INSTANCE;
    }
}
