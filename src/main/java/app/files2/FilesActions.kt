package app.files2

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.viewModelScope
import app.api.client.ApiClient
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.FileResponse
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The files view model's actions that the screens call and FilesViewModel.java lacks.

/**
 * Reloads the files list; a failed load keeps the previous list. app/sync/SuspendTask kind 2 holds
 * the same body but can't compile yet (README).
 */
class ReloadFilesJob(private val viewModel: FilesViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.value = true
        try {
            viewModel.files.value = ApiClient.service.listFiles()
        } catch (e: Exception) {
            // a failed load keeps the previous list
        } finally {
            viewModel.isLoading.value = false
        }
    }
}

/** Pull-to-refresh: the same reload, shown through isRefreshing. */
fun FilesViewModel.refresh() {
    viewModelScope.launch {
        isRefreshing.value = true
        ReloadFilesJob(this@refresh).invoke(this)
        isRefreshing.value = false
    }
}

/**
 * The user's nodes, for the upload targets and Browse; also loads the cloud accounts and each
 * account's root folder. A failed request gives an empty list.
 */
suspend fun FilesViewModel.loadDevices(): List<DeviceResponse> {
    val nodes = try { ApiClient.service.listDevices() } catch (e: Exception) { emptyList() }
    val accounts = try { ApiClient.service.listIntegrations() } catch (e: Exception) { emptyList() }
    accounts.forEach { fetchIntegrationFiles(it.id, null, listOf(null to providerLabel(it.provider))) }
    // Published last, with the nodes the caller stores at once: accounts seen before the nodes
    // would switch the tab to Integrations.
    integrationAccounts.value = accounts
    return nodes
}

/** Clears a shown snackbar message after 3 s. */
suspend fun FilesViewModel.onSnackbarShown(shown: String?) {
    if (shown == null) return
    delay(3000)
    message.value = null
}

fun FilesViewModel.toggleSelection(fileId: Int) {
    selection.value = if (fileId in selection.value) selection.value - fileId else selection.value + fileId
}

fun FilesViewModel.clearSelection() {
    selection.value = emptySet()
}

fun FilesViewModel.dismissPendingAction() {
    lastError.value = null
}

/**
 * Downloads several files through DownloadManager, as downloadFile does one, then clears the
 * selection. Unusable names ("", ".", "..", or with a path) fall back to "file_<id>".
 */
fun FilesViewModel.downloadFiles(context: Context, list: List<FileResponse>) {
    val token = (ApiClient.session ?: error("ApiClient not initialised")).getToken()
    // Without a token nothing is enqueued and the selection is kept.
    if (token == null) {
        message.value = "Not logged in \u2014 please sign in again."
        return
    }
    val baseUrl = ApiClient.BASE_URL.trimEnd('/')
    val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    for (file in list) {
        val filename = file.filename ?: "file_${file.id}"
        val base = filename.substringAfterLast('/').substringAfterLast('\\')
        val request = DownloadManager.Request(Uri.parse("$baseUrl/files/${file.id}"))
            .addRequestHeader("Authorization", "Bearer $token")
            .setTitle(filename)
            .setDescription("Skyvault download")
            .setNotificationVisibility(1)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                "Skyvault Files/" + if (base.isEmpty() || base == "." || base == "..") "file_${file.id}" else base)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)
        manager.enqueue(request)
    }
    selection.value = emptySet()
    message.value = "${list.size} download" + (if (list.size > 1) "s" else "") + " started \u2014 check your notifications"
}

/** Goes up one folder of a cloud account: reloads the parent and drops the last breadcrumb. */
fun FilesViewModel.navigateIntegrationUp(accountId: Int) {
    val stack = folderStacks.value[accountId]
    if (stack != null && stack.size > 1) {
        val up = stack.dropLast(1)
        viewModelScope.launch { fetchIntegrationFiles(accountId, up.last().first, up) }
    }
}

/** Opens the folder of breadcrumb [index] of a cloud account. */
fun FilesViewModel.onBreadcrumbClick(accountId: Int, index: Int) {
    val stack = folderStacks.value[accountId] ?: return
    val to = stack.take(index + 1)
    viewModelScope.launch { fetchIntegrationFiles(accountId, to.last().first, to) }
}

/** Opens a cloud account's folder, appending it to the account's breadcrumbs. */
fun FilesViewModel.openIntegrationFolder(accountId: Int, folderId: String, name: String?) {
    val stack = folderStacks.value[accountId] ?: emptyList()
    viewModelScope.launch { fetchIntegrationFiles(accountId, folderId, stack + (folderId to (name ?: ""))) }
}

/**
 * Streams a cloud account's file into Downloads/Skyvault Files, with its progress (0..1) in
 * downloadProgress under the item id while it runs.
 */
suspend fun FilesViewModel.downloadIntegrationFile(context: Context, fileId: String, fileName: String, accountId: Int) {
    downloadProgress.value = downloadProgress.value + (fileId to 0f)
    try {
        val response = ApiClient.service.downloadIntegrationFile(accountId, fileId)
        val body = response.body()
        if (!response.isSuccessful || body == null) throw Exception("Download failed (${response.code()})")
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Skyvault Files")
        dir.mkdirs()
        val total = body.contentLength()
        val target = File(dir, fileName.substringAfterLast('/'))
        try {
            body.byteStream().use { input ->
                target.outputStream().use { out ->
                    val buf = ByteArray(64 * 1024)
                    var done = 0L
                    while (true) {
                        val n = input.read(buf)
                        if (n < 0) break
                        out.write(buf, 0, n)
                        done += n
                        if (total > 0) downloadProgress.value = downloadProgress.value + (fileId to done.toFloat() / total)
                    }
                }
            }
        } catch (e: Exception) {
            target.delete()
            throw e
        }
        message.value = "Downloaded $fileName"
    } catch (e: Exception) {
        message.value = e.message ?: "Download failed"
    } finally {
        downloadProgress.value = downloadProgress.value - fileId
    }
}
