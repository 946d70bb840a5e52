/*
 * Holds the support screens' state in state flows and fills it from the ticket API. Construction
 * starts the poller, runs a first refresh and schedules a background reply check through
 * WorkManager. refresh keeps the reply notification in step with the list and skips the ticket
 * whose id is saved as the one being viewed. selectTicket saves that id and leaveThread removes
 * it, so a thread is left out of the notification only while it is open. createTicket switches to
 * the thread screen only when the server returns the new ticket.
 */
package app.ui.screens

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.api.client.ApiClient
import app.session.SessionStore
import app.notifications.showSupportReplyNotification
import com.bravolix.clientapp.data.model.TicketDetail
import com.bravolix.clientapp.data.model.TicketSummary
import com.bravolix.clientapp.ui.support.SupportPollWorker
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException

class SupportViewModel(application: Application) : AndroidViewModel(application) {
    private val prefs = SessionStore(application)
    private val _screen = MutableStateFlow(TicketScreen.HOME)
    val screen: StateFlow<TicketScreen> = _screen.asStateFlow()
    fun setScreen(screen: TicketScreen) { _screen.value = screen }
    val _tickets = MutableStateFlow<List<TicketSummary>>(emptyList())
    val tickets: StateFlow<List<TicketSummary>> = _tickets.asStateFlow()
    val _selectedTicket = MutableStateFlow<TicketDetail?>(null)
    val selectedTicket: StateFlow<TicketDetail?> = _selectedTicket.asStateFlow()
    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()
    val _isSending = MutableStateFlow(false)
    val isSending: StateFlow<Boolean> = _isSending.asStateFlow()
    @JvmField val _attachment = MutableStateFlow<Uri?>(null)
    val attachment: StateFlow<Uri?> = _attachment.asStateFlow()
    @JvmField val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    private val _isUploading = MutableStateFlow(false)
    val isUploading: StateFlow<Boolean> = _isUploading.asStateFlow()
    val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    /** The open ticket a 409 on creating one names. */
    val existingTicketId = MutableStateFlow<Int?>(null)

    init {
        viewModelScope.launch { SupportPoller.start(getApplication(), prefs) }
        viewModelScope.launch { refresh() }
        val pollRequest = PeriodicWorkRequest.Builder(SupportPollWorker::class.java, 15, TimeUnit.MINUTES)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        // KEEP leaves an already scheduled job with this name in place, so a new view model does
        // not restart the 15-minute period. Fifteen minutes is also the shortest interval
        // WorkManager allows.
        WorkManager.getInstance(application).enqueueUniquePeriodicWork("support_reply_poll", ExistingPeriodicWorkPolicy.KEEP, pollRequest)
    }

    suspend fun refresh() {
        val app = getApplication<Application>()
        try {
            val tickets = ApiClient.getService().listSupportTickets()
            _tickets.value = tickets
            // With no ticket open, the default -1 is compared, so a ticket is skipped only if its
            // id is -1. Example: tickets 4 and 7 both have new admin messages and 7 is open, so
            // one notification shows with ticket 4's subject.
            val viewingId = prefs.prefs.getInt("viewing_ticket_id", -1)
            // Tickets with admin replies, except the one currently open
            val unread = tickets.filter { it.hasNewAdminMessages && it.id != viewingId }
            if (unread.isNotEmpty()) {
                showSupportReplyNotification(app, unread.size, unread.first().subject ?: "Support Ticket")
            } else {
                NotificationManagerCompat.from(app).cancel(2001)
            }
        } catch (e: Exception) {
            // Failed refreshes are ignored; the next poll retries
        }
    }

    fun getFileName(context: Context, uri: Uri): String {
        var name: String? = null
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val index = cursor.getColumnIndex("_display_name")
            if (cursor.moveToFirst() && index >= 0) {
                name = cursor.getString(index)
            }
        }
        // The display name column is used first. Without it the URI's last path segment is used,
        // and "attachment" only when that is null as well.
        return name ?: uri.lastPathSegment ?: "attachment"
    }

    fun selectTicket(id: Int) {
        // The id is saved before the launches below. apply updates the in-memory preferences at
        // once, so a refresh that runs next already skips this ticket.
        prefs.prefs.edit().putInt("viewing_ticket_id", id).apply()
        viewModelScope.launch { SupportPoller.run(getApplication(), id, prefs) }
        viewModelScope.launch(block = TicketStateUpdater(this, id, null, 1))
    }
    /** My tickets, loaded from the server. */
    fun showTickets() {
        viewModelScope.launch { loadTickets() }
        // The screen switches before the load finishes. isLoading covers the gap, and until then
        // the list shows whatever was loaded last.
        setScreen(TicketScreen.LIST)
    }
    /** Back from a thread: its replies notify again, and My tickets shows the server's list. */
    fun leaveThread() {
        prefs.prefs.edit().remove("viewing_ticket_id").apply()
        showTickets()
    }
    /** My tickets' load (app/sync/SuspendTask kind 15, which can't compile: it stands here twice). */
    suspend fun loadTickets() {
        _isLoading.value = true
        _error.value = null
        try {
            // Unlike refresh, a failure here is reported through error, and the notification is
            // left alone.
            _tickets.value = ApiClient.getService().listSupportTickets()
        } catch (e: Exception) {
            _error.value = e.message ?: "Failed to load tickets"
        } finally {
            _isLoading.value = false
        }
    }

    /**
     * Opens a ticket (app/ticket/SuspendBlock kind 3, which can't compile yet: it stands here twice). A 409 names
     * the ticket already open in [existingTicketId].
     */
    suspend fun createTicket(subject: String, message: String, uri: Uri?, context: Context) {
        _isLoading.value = true
        _error.value = null
        existingTicketId.value = null
        var attachment: File? = null
        try {
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("subject", subject).addFormDataPart("message", message)
            if (uri != null) {
                val fileName = getFileName(context, uri)
                val mimeType = context.contentResolver.getType(uri) ?: "application/octet-stream"
                // The picked file is copied into the cache under its bare name; a name that leaves the cache is refused.
                val cacheDir = context.cacheDir.canonicalFile
                // File(fileName).name keeps only the last part of the path, and canonicalFile
                // resolves what remains. Example: "docs/a.pdf" becomes cache/a.pdf, while ".."
                // resolves to the cache's parent and is refused by the check below.
                val file = File(cacheDir, File(fileName).name).canonicalFile
                if (file.parentFile != cacheDir) throw IllegalArgumentException("Invalid attachment name")
                // attachment is set only after the check, so the finally block deletes only a copy
                // that this call wrote.
                attachment = file
                context.contentResolver.openInputStream(uri)?.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
                body.addPart(MultipartBody.Part.createFormData("file", fileName, file.asRequestBody(mimeType.toMediaType())))
            }
            // On success, the returned detail becomes the selected ticket and the thread screen
            // opens. On any failure, the screen stays where it was.
            _selectedTicket.value = ApiClient.getService().createSupportTicket(body.build())
            setScreen(TicketScreen.THREAD)
        } catch (e: HttpException) {
            if (e.code() == 409) {
                val text = e.response()?.errorBody()?.string() ?: ""
                // Example: an error body containing "ticket_id": 57 sets existingTicketId to 57.
                // With no match it stays null, and the same error text is still shown.
                existingTicketId.value = Regex("\"ticket_id\"\\s*:\\s*(\\d+)").find(text)?.groupValues?.get(1)?.toIntOrNull()
                _error.value = "An open ticket already exists"
            } else {
                _error.value = e.message() ?: "Failed to create ticket"
            }
        } catch (e: Exception) {
            _error.value = e.message ?: "Failed to create ticket"
        } finally {
            _isLoading.value = false
            attachment?.delete()
        }
    }
}
