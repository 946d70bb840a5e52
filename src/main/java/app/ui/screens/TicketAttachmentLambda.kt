package app.ui.screens

import android.content.Context
import android.net.Uri
import app.api.client.ApiClient
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** Posts a reply to ticket [ticketId]: the message and, when [uri] is set, that file. The thread shows the answer. */
class TicketAttachmentLambda(
    val viewModel: SupportViewModel, val message: String, val uri: Uri?, val context: Context, val ticketId: Int, completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel._isSending.value = true
        viewModel._error.value = null
        try {
            val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("message", message)
            if (uri != null) {
                val resolver = context.contentResolver
                val bytes = resolver.openInputStream(uri)?.use { it.readBytes() } ?: ByteArray(0)
                body.addFormDataPart("file", viewModel.getFileName(context, uri), bytes.toRequestBody((resolver.getType(uri) ?: "application/octet-stream").toMediaType()))
            }
            viewModel._selectedTicket.value = ApiClient.getService().postTicketMessage(ticketId, body.build())
        } catch (e: Exception) {
            viewModel._error.value = e.message ?: "Failed to send message"
        } finally {
            viewModel._isSending.value = false
        }
    }
}
