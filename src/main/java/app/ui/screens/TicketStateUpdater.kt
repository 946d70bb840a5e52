/*
 * Runs one support-ticket operation inside a coroutine, chosen by kind: close the ticket, load it,
 * or quietly refresh it. Each branch calls the service from ApiClient and writes its results
 * straight into the view model's state holders. The close and load branches set the loading flag
 * and clear the error before the call. Their finally blocks reset loading whether the call
 * succeeds or throws.
 */
package app.ui.screens

import app.api.client.ApiClient
import com.bravolix.clientapp.data.model.TicketDetail
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Implementing a suspend function type lets an instance be passed directly to a coroutine builder
 * such as launch.
 */
class TicketStateUpdater(val viewModel: SupportViewModel, val ticketId: Int, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Close the ticket and mark it closed locally
            0 -> {
                viewModel._isLoading.value = true
                viewModel._error.value = null
                try {
                    ApiClient.getService().closeSupportTicket(ticketId)
                    // The selected detail is copied with the new status instead of being fetched
                    // again, and it stays null if nothing is selected.
                    viewModel._selectedTicket.value = viewModel._selectedTicket.value?.copy(status = "closed")
                    // The ticket list is only rewritten when it has entries. For example, tickets
                    // 5 and 7 both open with ticketId 7 become 5 open and 7 closed, and an id
                    // absent from the list changes nothing.
                    if (viewModel._tickets.value.isNotEmpty()) {
                        viewModel._tickets.value = viewModel._tickets.value.map { summary ->
                            if (summary.id == ticketId) summary.copy(status = "closed") else summary
                        }
                    }
                } catch (e: Exception) {
                    // A null exception message falls back to fixed text, so the error is non-null
                    // after any failure here.
                    viewModel._error.value = e.message ?: "Failed to close ticket"
                } finally {
                    viewModel._isLoading.value = false
                }
            }
            // Load the ticket and clear its unread flag in the list
            1 -> {
                viewModel._isLoading.value = true
                viewModel._error.value = null
                try {
                    val detail: TicketDetail = ApiClient.getService().getSupportTicket(ticketId)
                    viewModel._selectedTicket.value = detail
                    // Opening a ticket clears hasNewAdminMessages on its summary locally, without
                    // reloading the list.
                    if (viewModel._tickets.value.isNotEmpty()) {
                        viewModel._tickets.value = viewModel._tickets.value.map { summary ->
                            if (summary.id == ticketId) summary.copy(hasNewAdminMessages = false) else summary
                        }
                    }
                } catch (e: Exception) {
                    viewModel._error.value = e.message ?: "Failed to load ticket"
                } finally {
                    viewModel._isLoading.value = false
                }
            }
            // Silent refresh: replace the detail only when the message count changed
            else -> {
                try {
                    val detail: TicketDetail = ApiClient.getService().getSupportTicket(ticketId)
                    // The check compares message counts only. Three stored against four fetched
                    // replaces the detail, while equal counts keep the old object even if its
                    // status changed. With nothing selected, a fetched detail that has a message
                    // list is stored.
                    if (detail.messages?.size != viewModel._selectedTicket.value?.messages?.size) {
                        viewModel._selectedTicket.value = detail
                    }
                } catch (e: Exception) {
                    // Refresh failures are ignored
                }
            }
        }
    }
}
