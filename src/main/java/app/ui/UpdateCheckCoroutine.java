/*
 * Combines four suspend bodies in one SuspendLambda; kind picks the body and target holds the
 * object it acts on. invoke builds a fresh copy through create, which casts target to the type its
 * kind expects, then runs invokeSuspend once with Unit. Kind 0 resets a float state to zero, kind
 * 1 returns the result of dc.k's r, and kind 2 starts a chat load on the view model scope unless
 * one is already loading. Any other kind fetches a remote version file and either stores it as the
 * baseline or raises the dashboard update flag.
 */
package app.ui;

import android.util.Log;

import androidx.compose.runtime.MutableState;

import app.chat.ChatSessionContinuation;
import app.chat.ChatViewModel;
import app.dashboard.DashboardViewModel;
import app.session.SessionStore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.text.StringsKt;
import androidx.lifecycle.ViewModelKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UpdateCheckCoroutine extends SuspendLambda implements Function2 {
    public final int kind;
    public final Object target;

    /**
     * The arity of 2 matches the scope and continuation that invoke receives.
     */
    public UpdateCheckCoroutine(Object target, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored, and each copy keeps the same target and kind. A target of
        // the wrong type throws ClassCastException here instead of inside the body.
        switch (kind) {
            case 0:
                return new UpdateCheckCoroutine((MutableState) target, continuation, 0);
            case 1:
                return new UpdateCheckCoroutine((dc.k) target, continuation, 1);
            case 2:
                return new UpdateCheckCoroutine((ChatViewModel) target, continuation, 2);
            default:
                return new UpdateCheckCoroutine((DashboardViewModel) target, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Kinds 0, 2 and 3 discard what invokeSuspend returns and always give back Unit, while
        // kind 1 passes its body's result on to the caller.
        switch (kind) {
            case 0:
                {
                    UpdateCheckCoroutine coroutine = (UpdateCheckCoroutine) create(scope, continuation);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                return ((UpdateCheckCoroutine) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                {
                    UpdateCheckCoroutine coroutine = (UpdateCheckCoroutine) create(scope, continuation);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            default:
                {
                    UpdateCheckCoroutine coroutine = (UpdateCheckCoroutine) create(scope, continuation);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 0:
                // throwOnFailure rethrows a failed resume result, so each body starts only from a
                // successful one.
                ResultKt.throwOnFailure(result);
                ((MutableState) this.target).setValue(0.0F);
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(result);
                return ((dc.k) this.target).r();
            case 2:
                {
                    ResultKt.throwOnFailure(result);
                    ChatViewModel chatViewModel = (ChatViewModel) this.target;
                    // No new load is launched while isLoading holds true, so repeated calls during
                    // a load do nothing.
                    if (!(Boolean) chatViewModel.isLoading.getValue()) {
                        // With default mask 3, launch uses its default context and start.
                        // ChatSessionContinuation receives the view model, a null continuation and
                        // kind 1.
                        BuildersKt.launch$default(ViewModelKt.getViewModelScope(chatViewModel), null, null,
                                new ChatSessionContinuation(chatViewModel, null, 1), 3, null);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    DashboardViewModel viewModel = (DashboardViewModel) this.target;
                    SessionStore sessionStore = viewModel.sessionStore;
                    ResultKt.throwOnFailure(result);
                    // Fetches the latest published version and flags an update when it is newer than the stored one.
                    try {
                        // Each check builds a new OkHttpClient and makes a blocking execute call
                        // on whatever thread runs this body.
                        OkHttpClient client = new OkHttpClient();
                        Request.Builder builder = new Request.Builder();
                        // The URL is the base constant from DashboardViewModel with
                        // android-app-version.txt appended.
                        builder.url(DashboardViewModel.UPDATE_BASE_URL + "android-app-version.txt");
                        builder.method("GET", null);
                        Request request = builder.build();
                        Response response = client.newCall(request).execute();
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            if (body != null) {
                                // Trimming removes surrounding whitespace such as a trailing
                                // newline before comparison; an empty body becomes an empty
                                // string.
                                String remoteVersion = StringsKt.trim((CharSequence) body.string()).toString();
                                if (remoteVersion != null) {
                                    String currentVersion = sessionStore.prefs.getString("apk_version", null);
                                    // On the first successful check with nothing stored, the
                                    // remote version is saved as the baseline and no update is
                                    // flagged. Later checks compare against that stored value,
                                    // which is not changed when an update is found. For example,
                                    // stored 1.0.0 and remote 1.1.0 set the flag if isNewerVersion
                                    // ranks the remote one newer.
                                    if (currentVersion == null) {
                                        sessionStore.prefs.edit().putString("apk_version", remoteVersion).apply();
                                    } else if (DashboardViewModel.isNewerVersion(viewModel, remoteVersion, currentVersion)) {
                                        MutableStateFlow<Boolean> updateAvailable = viewModel.updateAvailable;
                                        updateAvailable.setValue(Boolean.TRUE);
                                    }
                                }
                            }
                        }
                        // close runs only when the call and body handling finish without throwing.
                        // Any exception from the call, the read or the preferences goes to the
                        // catch block, which logs a warning and still returns Unit.
                        response.close();
                    } catch (Exception e) {
                        Log.w("DashboardViewModel", "Update check failed: " + e.getMessage());
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
