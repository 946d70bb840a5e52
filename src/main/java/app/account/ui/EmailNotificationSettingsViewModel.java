package app.account.ui;

import android.content.SharedPreferences;

import androidx.lifecycle.c1_2;
import androidx.lifecycle.v0_2;

import app.sync.SuspendTask;
import app.session.SessionStore;

import gb.c0_2;

import jb.k0_2;

import s0.o0_2;

/**
 * Holds the email notification toggles and screen state. Each public flow wraps its mutable
 * counterpart.
 */
public final class EmailNotificationSettingsViewModel extends  c1_2{

    public final s0.c1_2 securityNotif; public final s0.c1_2 newsletterNotif; public final k0_2 busyMutable; public final jb.u_2 busy; public final k0_2 pendingDownloadMutable;
    public EmailNotificationSettingsViewModel(SessionStore sessionStore) {
        this.prefs = sessionStore;
        this.storageEnabledMutable = jb.a0_2.b(false);
        this.storageEnabled = new jb.u_2(storageEnabledMutable);
        this.errorMutable = jb.a0_2.b(null);
        this.error = new jb.u_2(errorMutable);
        this.pendingDownloadMutable = jb.a0_2.b(null);
        this.pendingDownload = new jb.u_2(pendingDownloadMutable);
        this.filesMutable = jb.a0_2.b(la.r_2.a);
        this.files = new jb.u_2(filesMutable);
        this.selectedMutable = jb.a0_2.b(null);
        this.selected = new jb.u_2(selectedMutable);
        SharedPreferences P = sessionStore.prefs;
        // Defaults when a preference is absent: storage on, security and newsletter off. The keys
        // must match those written by EmailNotificationToggle.
        this.storageNotif = s0.d_2.J(Boolean.valueOf(P.getBoolean("email_notif_storage", true)), o0_2.f);
        this.securityNotif = s0.d_2.J(Boolean.valueOf(P.getBoolean("email_notif_security", false)), o0_2.f);
        this.newsletterNotif = s0.d_2.J(Boolean.valueOf(P.getBoolean("email_notif_newsletter", false)), o0_2.f);
        // Launched from the constructor on the view model scope, so it runs once per instance.
        c0_2.s(v0_2.h(this), null, new SuspendTask(this, null, 9), 3);
        this.busyMutable = jb.a0_2.b(false);
        this.busy = new jb.u_2(busyMutable);
    }

    public final SessionStore prefs; public final k0_2 storageEnabledMutable; public final jb.u_2 storageEnabled; public final k0_2 errorMutable; public final jb.u_2 error; public final jb.u_2 pendingDownload; public final k0_2 filesMutable;
    public final jb.u_2 files;
    public final k0_2 selectedMutable;
    public final jb.u_2 selected;
    public final s0.c1_2 storageNotif;
}
