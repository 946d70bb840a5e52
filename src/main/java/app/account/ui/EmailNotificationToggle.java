package app.account.ui;

import android.content.SharedPreferences;

import androidx.lifecycle.v0_2;

import app.session.SessionStore;

import gb.c0_2;

/**
 * Kind 0 toggles storage, 1 toggles security, any other kind toggles newsletter. The preference
 * keys must match those read by EmailNotificationSettingsViewModel.
 */
public final class EmailNotificationToggle implements xa.c_2 {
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
                // Order: the UI state first, then the local preference, then the launched save.
                // The local value is written before, and independently of, the launched work.
                viewModel.storageNotif.setValue(Boolean.valueOf(available));
                SessionStore sessionStore = viewModel.prefs;
                SharedPreferences sharedPreferences = sessionStore.prefs;
                // apply() stores the value in memory at once and writes it to disk in the
                // background.
                sharedPreferences.edit().putBoolean("email_notif_storage", available).apply();
                // The PreferenceSaveLambda kind does not follow this kind: storage uses 1,
                // security 0, newsletter 2.
                c0_2.s(v0_2.h(viewModel), null, new PreferenceSaveLambda(viewModel, available, null, 1), 3);
                return ka.m_2.a;
            }
            case 1: {
                boolean available = ((Boolean) obj).booleanValue();
                EmailNotificationSettingsViewModel viewModel = this.viewModel;
                viewModel.securityNotif.setValue(Boolean.valueOf(available));
                SessionStore sessionStore = viewModel.prefs;
                SharedPreferences sharedPreferences = sessionStore.prefs;
                sharedPreferences.edit().putBoolean("email_notif_security", available).apply();
                c0_2.s(v0_2.h(viewModel), null, new PreferenceSaveLambda(viewModel, available, null, 0), 3);
                return ka.m_2.a;
            }
            default: {
                boolean available = ((Boolean) obj).booleanValue();
                EmailNotificationSettingsViewModel viewModel = this.viewModel;
                viewModel.newsletterNotif.setValue(Boolean.valueOf(available));
                SessionStore sessionStore = viewModel.prefs;
                SharedPreferences sharedPreferences = sessionStore.prefs;
                sharedPreferences.edit().putBoolean("email_notif_newsletter", available).apply();
                c0_2.s(v0_2.h(viewModel), null, new PreferenceSaveLambda(viewModel, available, null, 2), 3);
                return ka.m_2.a;
            }
        }
    }
}
