/*
 * Runs background work for the support and password-reset screens as suspend blocks. An action
 * object picks its block by kind, and a loop keeps reloading the open thread. Attachments are
 * saved into the shared Downloads collection, and reset-code checks drive the auth state.
 * Downloads and polling send no result back to the caller. Verification publishes Loading, then
 * Success or Error, through the auth view model's state flow.
 */
package app.ui.screens

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.runtime.State
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.client.ApiClient
import app.auth2.AuthUiState.Error as AuthError
import app.auth2.AuthUiState.Loading as AuthLoading
import app.auth2.AuthUiState.success as AuthSuccess
import app.auth2.AuthViewModel
import com.bravolix.clientapp.data.model.TicketDetail
import com.bravolix.clientapp.data.model.VerifyResetCodeRequest
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The blocks callers launch: kind 1 saves a ticket attachment into Downloads, 3 checks a password-reset code. */
@Suppress("UNCHECKED_CAST")
class SupportSuspendAction(val viewModel: ViewModel, val id: Int, val first: Any?, val second: Any?, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * Only kind 1 is matched, and any other kind takes the reset-code branch. The casts of
     * viewModel, first and second throw ClassCastException at invoke if the caller passes types
     * that don't fit the branch.
     */
    override suspend fun invoke(scope: CoroutineScope) = when (kind) {
        1 -> (viewModel as SupportViewModel).downloadAttachment(id, first as Context, second as String)
        else -> (viewModel as AuthViewModel).verifyResetCode(id, first as String, second as () -> Unit)
    }
}

/** Reloads the open ticket thread every 10 seconds while the thread screen is shown. */
internal suspend fun pollOpenThread(viewModel: SupportViewModel, screen: State<TicketScreen>, selectedTicket: State<TicketDetail?>) {
    // The screen and ticket are read only once, on entry, so leaving the thread later does not end
    // the loop. Only cancelling the caller's coroutine stops it, at the delay.
    if (screen.value != TicketScreen.THREAD) return
    val detail = selectedTicket.value ?: return
    val id = detail.id
    while (true) {
        delay(10_000L)
        // Each refresh is launched in the view model's scope, not the caller's, so a refresh that
        // has started still finishes after this loop is cancelled.
        viewModel.viewModelScope.launch { SupportPoller.refreshThread(viewModel, id) }
    }
}

/** Saves an attachment into Downloads through MediaStore; does nothing below Android 10. */
internal suspend fun SupportViewModel.downloadAttachment(fileId: Int, context: Context, fileName: String) {
    try {
        val response = ApiClient.getService().downloadAttachment(fileId)
        if (!response.isSuccessful) return
        val body = response.body()
        // The version check runs after the request, so below API 29 the file is still downloaded
        // and then dropped.
        if (body == null || Build.VERSION.SDK_INT < 29) return
        val values = ContentValues()
        values.put("_display_name", fileName)
        values.put("mime_type", "application/octet-stream")
        values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + "/Examplecorp Files")
        // While is_pending is 1, other apps do not see the entry. It is set back to 0 only after
        // the copy.
        values.put("is_pending", 1)
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return
        try {
            resolver.openOutputStream(uri)?.use { stream ->
                body.source().inputStream().copyTo(stream)
            }
            values.clear()
            values.put("is_pending", 0)
            resolver.update(uri, values, null, null)
        } catch (e: Exception) {
            // Remove the incomplete download
            resolver.delete(uri, null, null)
        }
    } catch (e: Exception) {
        // Download failures are ignored
    }
}

internal suspend fun AuthViewModel.verifyResetCode(id: Int, code: String, onVerified: () -> Unit) {
    authStateFlow.value = AuthLoading
    try {
        val response = ApiClient.getService().verifyResetCode(VerifyResetCodeRequest(id, code))
        resetSessionToken.value = response.sessionToken
        // The token is stored before Success is published, and onVerified runs last. If onVerified
        // throws, the catch below turns the state into Error.
        authStateFlow.value = AuthSuccess
        onVerified()
    } catch (e: Exception) {
        authStateFlow.value = AuthError(errorMessageOf(e))
    }
}
