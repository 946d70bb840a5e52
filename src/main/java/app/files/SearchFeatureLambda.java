/*
 * One-argument callback whose behaviour depends on `kind`. Kind 2 builds a WebView for a given
 * Context, wires a billing client into it and loads a URL. Kind 1 submits a login attempt in the
 * auth view model's scope. Kind 0 fills a lazy list with one provider row per element. Any other
 * kind starts a file-manager search with the trimmed query and then clears a dialog state. The
 * four Object fields are cast differently in each branch.
 */
package app.files;

import app.ui.ClientSuspendLambda;

import app.billing.ui.BillingWebViewClient;

import app.compose.Arrangement2;

import app.filebrowser.FileManagerViewModel;

import app.auth2.AuthViewModel;

import app.auth2.LoginAttempt;

import app.nodes.AppColors;

import com.bravolix.clientapp.data.model.DirectoryEntry;

import android.content.Context;
import android.webkit.WebView;

import kotlinx.coroutines.BuildersKt;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class SearchFeatureLambda implements Function1 {
    /**
     * Fixed at construction. The switch has explicit cases 0, 1 and 2, and every other value falls
     * to the file-search branch.
     */
    public final int kind;

    public final Object state;

    public final Object viewModel;

    public final Object queryState;

    public final Object other;

    /**
     * Argument order must match the branch chosen by `i`. For example, kind 2 expects the URL
     * first, then the MutableState, the Function2 and the Function0 used by the billing client.
     */
    public SearchFeatureLambda(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.state = obj;
        this.viewModel = obj2;
        this.queryState = obj3;
        this.other = obj4;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 2:
                Context context = (Context) obj;
                // Settings and the client are applied before `loadUrl`, so the first page load
                // already runs with JavaScript, DOM storage, overview mode, wide viewport and the
                // billing client's callbacks in place.
                WebView webView = new WebView(context);
                WebView view = webView;
                view.getSettings().setJavaScriptEnabled(true);
                view.getSettings().setDomStorageEnabled(true);
                view.getSettings().setLoadWithOverviewMode(true);
                view.getSettings().setUseWideViewPort(true);
                view.setWebViewClient(new BillingWebViewClient(
                        (MutableState) this.viewModel,
                        (Function2) this.queryState,
                        (Function0) this.other));
                view.loadUrl((String) this.state);
                return view;
            case 1:
                AuthViewModel authViewModel = (AuthViewModel) this.state;
                Function0 function0 = (Function0) this.viewModel;
                State firstInput = (State) this.queryState;
                State secondInput = (State) this.other;
                // Both inputs must contain a non-whitespace character. If either is empty or only
                // spaces, nothing is launched and the call just returns Unit.
                if (!StringsKt.isBlank((String) firstInput.getValue()) && !StringsKt.isBlank((String) secondInput.getValue())) {
                    // The launch uses the default context and start mode. The two strings are read
                    // again here, so the values sent are those current when the callback runs.
                    BuildersKt.launch$default(ViewModelKt.getViewModelScope(authViewModel), null, null, new LoginAttempt(authViewModel, (String) firstInput.getValue(), (String) secondInput.getValue(), function0, null, 0), 3, null);
                }
                return Unit.INSTANCE;
            default:
                // Reached for any kind other than 0, 1 or 2. The fields here hold the view model,
                // the target directory entry, the query state and the state to clear.
                FileManagerViewModel fileManagerViewModel = (FileManagerViewModel) this.state;
                DirectoryEntry directoryEntry = (DirectoryEntry) this.viewModel;
                State queryState = (State) this.queryState;
                MutableState searchQuery = (MutableState) this.other;
                // Checking for blank before trimming guarantees that the trimmed query is
                // non-empty. For example, "  notes.txt " becomes "notes.txt", while "   " launches
                // nothing.
                if (!StringsKt.isBlank((String) queryState.getValue())) {
                    CharSequence query = (CharSequence) queryState.getValue();
                    String str = StringsKt.trim(query).toString();
                    BuildersKt.launch$default(ViewModelKt.getViewModelScope(fileManagerViewModel), null, null, new ClientSuspendLambda(fileManagerViewModel, directoryEntry, str, null, 27), 3, null);
                    // The state is cleared right after the launch call returns, not when the
                    // search coroutine finishes.
                    searchQuery.setValue(null);
                }
                return Unit.INSTANCE;
            case 0:
                LazyListScope listScope = (LazyListScope) obj;
                List fs = (List) this.state;
                IntegrationViewModel callbacks = (IntegrationViewModel) this.viewModel;
                AppColors spuType = (AppColors) this.queryState;
                State firstMountedAt = (State) this.other;
                final List list = fs;
                final IntegrationViewModel integrationViewModel = callbacks;
                final AppColors appColors = spuType;
                final State state2 = firstMountedAt;
                // Adds one item per list element with no key, so rows are identified by position.
                // `Arrangement2(1, list)` supplies the content type, and the same list object is
                // shared by the count, type and row lambda so they index one snapshot.
                listScope.items(list.size(), null, new Arrangement2(1, list), ComposableLambdaKt.composableLambdaInstance(-632812321, true, new ProviderListLambda(list, integrationViewModel, appColors, state2)));
                return Unit.INSTANCE;
        }
    }
}
