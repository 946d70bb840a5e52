/*
 * Handles a switch change for one email notification type chosen by kind: 0 is storage, 1 is
 * security and any other kind is newsletter. Each branch first updates the view model's
 * MutableState so the switch shows the new value at once. It then stores the value in
 * SharedPreferences and finally launches PreferenceSaveLambda to send it on.
 */
package app.account.ui;

import android.content.SharedPreferences;

import app.session.SessionStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EmailNotificationToggle implements Function1 {
    public final int kind;
    public final EmailNotificationSettingsViewModel viewModel;

    public EmailNotificationToggle(EmailNotificationSettingsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                boolean available = ((Boolean) obj).booleanValue();
                EmailNotificationSettingsViewModel viewModel = this.viewModel;
                viewModel._storageNotif.setValue(Boolean.valueOf(available));
                SessionStore sessionStore = viewModel.prefs;
                SharedPreferences sharedPreferences = sessionStore.prefs;
                // apply updates the in-memory preferences immediately and writes to disk in the
                // background, so the UI thread does not wait on storage.
                sharedPreferences.edit().putBoolean("email_notif_storage", available).apply();
                // The PreferenceSaveLambda kind does not match the toggle kind: storage uses 1,
                // security uses 0 and newsletter uses 2.
                viewModel.launch(new PreferenceSaveLambda(viewModel, available, 1));
                return Unit.INSTANCE;
            }
            case 1: {
                boolean available = ((Boolean) obj).booleanValue();
                EmailNotificationSettingsViewModel viewModel = this.viewModel;
                viewModel._securityNotif.setValue(Boolean.valueOf(available));
                SessionStore sessionStore = viewModel.prefs;
                SharedPreferences sharedPreferences = sessionStore.prefs;
                sharedPreferences.edit().putBoolean("email_notif_security", available).apply();
                viewModel.launch(new PreferenceSaveLambda(viewModel, available, 0));
                return Unit.INSTANCE;
            }
            default: {
                boolean available = ((Boolean) obj).booleanValue();
                EmailNotificationSettingsViewModel viewModel = this.viewModel;
                viewModel._newsletterNotif.setValue(Boolean.valueOf(available));
                SessionStore sessionStore = viewModel.prefs;
                SharedPreferences sharedPreferences = sessionStore.prefs;
                sharedPreferences.edit().putBoolean("email_notif_newsletter", available).apply();
                viewModel.launch(new PreferenceSaveLambda(viewModel, available, 2));
                return Unit.INSTANCE;
            }
        }
    }
}
