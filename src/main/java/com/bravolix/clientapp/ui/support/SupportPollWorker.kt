/*
 * Polls support tickets for unread admin replies as a WorkManager background job. Without a
 * session token it succeeds at once. Otherwise it initialises the API client if needed and skips
 * the ticket stored as being viewed. It then either shows a notification or cancels notification
 * 2001.
 */
package com.bravolix.clientapp.ui.support

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.api.client.ApiClient
import app.session.SessionStore
import app.notifications.showSupportReplyNotification as showTicketNotification

/**
 * WorkManager worker that polls the support tickets API for unread admin messages
 */
class SupportPollWorker(
    val appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val sessionStore = SessionStore(appContext)
        if (sessionStore.getToken() == null) {
            return Result.success()
        }

        if (ApiClient.service == null) ApiClient.init(appContext)
        try {
            val ticketList = ApiClient.getService().listSupportTickets()
            val prefs = sessionStore.prefs
            // With no stored id, the default -1 is compared instead.
            val viewingId = prefs.getInt("viewing_ticket_id", -1)

            val newMessages = ticketList.filter {
                it.hasNewAdminMessages && it.id != viewingId
            }

            if (newMessages.isNotEmpty()) {
                val count = newMessages.size
                val first = newMessages.first()
                // The count covers every matching ticket, but only the first one's subject is
                // shown. A null subject falls back to a fixed title.
                showTicketNotification(appContext, count, first.subject ?: "Support Ticket")
            } else {
                NotificationManagerCompat.from(appContext).cancel(2001)
            }
        } catch (e: Exception) {
            // Any exception from fetching or notifying asks WorkManager to retry instead of
            // failing the run.
            return Result.retry()
        }
        return Result.success()
    }
}
