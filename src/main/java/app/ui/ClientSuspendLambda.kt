package app.ui

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import app.account.ui.EmailNotificationSettingsViewModel as AccountViewModel
import app.account.ui.clearLocalData
import app.api.client.ApiClient
import com.bravolix.clientapp.data.model.ChangePasswordRequest
import com.bravolix.clientapp.data.model.SetPasswordRequest
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Suspend block shared by several call sites; [kind] selects the body. The compiled call sites
 * pass a null continuation before the kind; it is not used.
 */
@Suppress("UNCHECKED_CAST")
class ClientSuspendLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<*>?, kind: Int) :
        this(first, second, third, null, completion, kind)

    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) :
        this(first, second, null, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // 1 changes the password (current, new, onDone), 8 sets one (new, onDone). Either way
            // the server answers with a new token, which replaces the stored one.
            1, 8 -> {
                val vm = first as AccountViewModel
                vm.isLoading.value = true
                vm.error.value = null
                try {
                    val service = ApiClient.getService()
                    val token = if (kind == 1) {
                        service.changePassword(ChangePasswordRequest(second as String, third as String))
                    } else {
                        service.setPassword(SetPasswordRequest(second as String))
                    }
                    vm.prefs.saveToken(token.accessToken)
                    vm.prefs.prefs.edit().putBoolean("has_password_set", true).apply()
                    vm.hasPassword.value = true
                    vm.showPasswordChanged.value = true
                    ((if (kind == 1) fourth else third) as (() -> Any?)?)?.invoke()
                } catch (e: Exception) {
                    vm.error.value = e.message
                } finally {
                    vm.isLoading.value = false
                }
            }
            // Deletes the account; local data is cleared, as on sign-out, before onDone runs.
            6 -> {
                val vm = first as AccountViewModel
                vm.isLoading.value = true
                vm.error.value = null
                try {
                    ApiClient.getService().deleteAccount()
                    vm.clearLocalData()
                    (second as () -> Any?).invoke()
                } catch (e: Exception) {
                    vm.error.value = e.message
                } finally {
                    vm.isLoading.value = false
                }
            }
            // Export: the server's JSON goes to the public Downloads folder, where the user's
            // file apps see it once the media scanner has been told.
            7 -> {
                val vm = first as AccountViewModel
                vm.isLoading.value = true
                try {
                    val body = ApiClient.getService().exportUserData()
                    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    val file = File(dir, "account-export.json")
                    withContext(Dispatchers.IO) {
                        dir.mkdirs()
                        body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                    }
                    MediaScannerConnection.scanFile(second as Context, arrayOf(file.path), null, null)
                    (third as () -> Any?).invoke()
                } catch (e: Exception) {
                    vm.error.value = e.message
                } finally {
                    vm.isLoading.value = false
                }
            }
        }
    }
}
