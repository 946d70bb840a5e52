package app.ui;

import android.util.Log;

import androidx.compose.runtime.MutableState;

import app.chat.ChatSessionContinuation;
import app.chat.ChatViewModel;
import app.dashboard.DashboardViewModel;
import app.data.SessionStore;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * kind selects both the body and the type of target: 0 MutableState, 1 dc.k, 2 ChatViewModel,
 * otherwise DashboardViewModel. A target of the wrong type fails with a ClassCastException in
 * create or invokeSuspend.
 */
public final class UpdateCheckCoroutine extends SuspendLambda implements Function2 {
    public final int kind;
    public final Object target;

    public UpdateCheckCoroutine(Object target, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy keeps this instance's kind, so the fresh coroutine runs the same body on the
        // same target.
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
        switch (kind) {
            case 0:
                {
                    UpdateCheckCoroutine coroutine = (UpdateCheckCoroutine) create(scope, continuation);
                    Unit unit = Unit.INSTANCE;
                    coroutine.invokeSuspend(unit);
                    return unit;
                }
            case 1:
                // Only kind 1 passes the body's result through; the other kinds discard it and
                // return Unit.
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
                v1.c_2.R(result);
                ((MutableState) this.target).setValue(0.0F);
                return Unit.INSTANCE;
            case 1:
                v1.c_2.R(result);
                return ((dc.k) this.target).r();
            case 2:
                {
                    v1.c_2.R(result);
                    ChatViewModel chatViewModel = (ChatViewModel) this.target;
                    // The chat work is skipped while isLoading is true, so repeated triggers do
                    // not stack up while a load is in progress.
                    if (!(Boolean) chatViewModel.isLoading.getValue()) {
                        gb.c0_2.s(androidx.lifecycle.v0_2.h(chatViewModel), null,
                                new ChatSessionContinuation(chatViewModel, null, 1), 3);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    DashboardViewModel viewModel = (DashboardViewModel) this.target;
                    SessionStore sessionStore = viewModel.sessionStore;
                    v1.c_2.R(result);
                    // Fetches the latest published version and flags an update when it is newer than the stored one.
                    try {
                        OkHttpClient client = new OkHttpClient();
                        m2.q_2 builder = new m2.q_2();
                        builder.A("https://updates.example/android-app-version.txt");
                        builder.u("GET", null);
                        Request request = builder.e();
                        pb.i0_2 response = new tb.i_2(client, request).g();
                        // An unsuccessful response or a missing body ends the check silently, with
                        // no log line and no change to the flag.
                        if (response.isSuccessful()) {
                            ResponseBody body = response.g;
                            if (body != null) {
                                String remoteVersion = fb.g_2.u0(body.string()).toString();
                                if (remoteVersion != null) {
                                    // The stored version is written only when none exists yet. A
                                    // first check therefore records the remote version without
                                    // raising the flag. A newer remote version is never stored
                                    // here, so it is flagged again on every check.
                                    String currentVersion = sessionStore.prefs.getString("apk_version", null);
                                    if (currentVersion == null) {
                                        sessionStore.prefs.edit().putString("apk_version", remoteVersion).apply();
                                    } else if (DashboardViewModel.isNewerVersion(viewModel, remoteVersion, currentVersion)) {
                                        jb.k0_2 updateAvailable = viewModel.updateAvailable;
                                        updateAvailable.h(null, Boolean.TRUE);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // Any failure is logged and swallowed. updateAvailable keeps its previous
                        // value and the coroutine still completes with Unit.
                        Log.w("DashboardViewModel", "Update check failed: " + e.getMessage());
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
