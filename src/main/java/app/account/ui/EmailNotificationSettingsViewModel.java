/*
 * Keeps account screen state as StateFlows and three email notification switches as Compose
 * MutableStates, seeded from the SessionStore's SharedPreferences. Server work is handed to launch
 * as suspend block objects, AccountTask or ClientSuspendLambda with a kind number, which run on
 * viewModelScope and so stop with the view model. Construction already starts AccountTask kind 9,
 * the same task refresh starts, plus NotificationPrefsSyncCoroutine. The two-factor and newsletter
 * flags live only in memory and start false in each new instance.
 */
package app.account.ui;

import android.content.SharedPreferences;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.nodes.AccentColor;
import app.session.SessionStore;
import app.ui.ClientSuspendLambda;

import com.bravolix.clientapp.data.model.SessionInfo;
import com.bravolix.clientapp.data.model.UsageResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds the email notification toggles and screen state (the account view model).
 */
public final class EmailNotificationSettingsViewModel extends ViewModel {

    /**
     * Switch states for security and newsletter notifications; EmailNotificationToggle updates
     * each together with its preference key. showPasswordChanged is reset to false by
     * dismissPasswordChanged and ResetBusyAction.
     */
    public final MutableState<Boolean> _securityNotif; public final MutableState<Boolean> _newsletterNotif; public final MutableStateFlow<Boolean> showPasswordChanged;
    public EmailNotificationSettingsViewModel(SessionStore sessionStore) {
        this.prefs = sessionStore;
        this.isLoading = StateFlowKt.MutableStateFlow(false);
        this.error = StateFlowKt.MutableStateFlow(null);
        this.revokingId = StateFlowKt.MutableStateFlow(null);
        this.sessions = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        this.usage = StateFlowKt.MutableStateFlow(null);
        SharedPreferences P = sessionStore.prefs;
        // The stored defaults differ: storage is on when its key is missing, while security and
        // newsletter are off. Under structural equality, writing an equal Boolean does not notify
        // readers.
        this._storageNotif = SnapshotStateKt.mutableStateOf(Boolean.valueOf(P.getBoolean("email_notif_storage", true)), SnapshotStateKt.structuralEqualityPolicy());
        this._securityNotif = SnapshotStateKt.mutableStateOf(Boolean.valueOf(P.getBoolean("email_notif_security", false)), SnapshotStateKt.structuralEqualityPolicy());
        this._newsletterNotif = SnapshotStateKt.mutableStateOf(Boolean.valueOf(P.getBoolean("email_notif_newsletter", false)), SnapshotStateKt.structuralEqualityPolicy());
        launch(new AccountTask(this, null, 9));
        launch(new NotificationPrefsSyncCoroutine(0, this));
        this.showPasswordChanged = StateFlowKt.MutableStateFlow(false);
        // A missing has_password_set key counts as true, the same default ActionRunner kind 1
        // uses. A missing email gives an empty string.
        this.hasPassword = StateFlowKt.MutableStateFlow(P.getBoolean("has_password_set", true));
        this.email = StateFlowKt.MutableStateFlow(P.getString("email", ""));
    }

    /**
     * error holds a message or null, and clearError and several dialog actions reset it to null.
     * sessions starts as an empty list and usage as null until a load fills them.
     */
    public final SessionStore prefs; public final MutableStateFlow<Boolean> isLoading; public final MutableStateFlow<String> error; public final MutableStateFlow<String> revokingId; public final MutableStateFlow<List<SessionInfo>> sessions;
    public final MutableStateFlow<UsageResponse> usage;
    public final MutableState<Boolean> _storageNotif;
    public final MutableStateFlow<Boolean> hasPassword;
    public final MutableStateFlow<String> email;
    /**
     * These initialisers run before the constructor body, so both flags start false whatever the
     * stored preferences say.
     */
    public final MutableStateFlow<Boolean> twoFactorEnabled = StateFlowKt.MutableStateFlow(false);
    public final MutableStateFlow<Boolean> newsletterEnabled = StateFlowKt.MutableStateFlow(false);

    /** Starts a suspend block on the view model scope. */
    final void launch(Function2 block) {
        // Every block starts in the default mode on viewModelScope, so clearing the view model
        // cancels pending work.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /** Loads usage and sessions again. */
    public final void refresh() {
        launch(new AccountTask(this, null, 9));
    }

    public final void changePassword(String current, String replacement) {
        // Both strings go to ClientSuspendLambda kind 1, while setPassword uses kind 8 with only
        // the new password.
        launch(new ClientSuspendLambda(this, current, replacement, null, null, 1));
    }

    public final void setPassword(String password) {
        launch(new ClientSuspendLambda(this, password, null, null, 8));
    }

    public final void clearError() {
        error.setValue(null);
    }

    /** onDone runs after the server sign-out and the local clearing. */
    public final void signOut(Function0<Unit> onDone) {
        launch(new AccountTask(this, onDone, null, 8));
    }

    public final void deleteAccount(Function0<Unit> onDone) {
        launch(new ClientSuspendLambda(this, onDone, null, 6));
    }

    public final void saveAccent(AccentColor accent) {
        // The accent task gets no view model, only the colour.
        launch(new AccountTask(null, accent, null, 12));
    }

    // Two-factor authentication and the newsletter have no server endpoint: the switches only
    // hold their state here.
    public final void setTwoFactorEnabled(boolean enabled) {
        twoFactorEnabled.setValue(enabled);
    }

    public final void verifyTwoFactor(String code) {
        twoFactorEnabled.setValue(true);
    }

    public final void setNewsletter(boolean enabled) {
        newsletterEnabled.setValue(enabled);
    }

    public final void dismissPasswordChanged() {
        showPasswordChanged.setValue(false);
    }
}
