package app.ui.screens

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import app.api.client.ApiClient
import app.notifications.showSupportReplyNotification
import androidx.lifecycle.viewModelScope
import app.session.SessionStore
import kotlinx.coroutines.delay

/** The in-app reply check, and the open thread's refresh. */
internal object SupportPoller {
    /** Checks every 30 s while the view model lives; WorkManager covers the time the app is closed. */
    suspend fun start(app: Application, prefs: SessionStore) {
        while (true) {
            delay(30_000L)
            run(app, prefs.prefs.getInt("viewing_ticket_id", -1), prefs)
        }
    }

    /** One check: the notification for new staff replies on tickets other than [viewingId], else none. */
    suspend fun run(app: Application, viewingId: Int, prefs: SessionStore) {
        try {
            val unread = ApiClient.getService().listSupportTickets().filter { it.hasNewAdminMessages && it.id != viewingId }
            if (unread.isNotEmpty()) {
                showSupportReplyNotification(app, unread.size, unread.first().subject ?: "Support Ticket")
            } else {
                NotificationManagerCompat.from(app).cancel(2001)
            }
        } catch (e: Exception) {
            // The next check retries
        }
    }

    suspend fun refreshThread(viewModel: SupportViewModel, id: Int) = TicketStateUpdater(viewModel, id, null, 2).invoke(viewModel.viewModelScope)
}
