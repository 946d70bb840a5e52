/*
 * Polls the system DownloadManager once a second for one download, for about ten minutes, and acts
 * on the outcome. On success it refreshes the stored "apk_version" from the update server and
 * hands the finished APK to the system installer through a FileProvider content URI. It then
 * clears the view model's busy and downloading flags. On failure or timeout it only clears those
 * flags, and a timed-out download is also removed. The object is itself a suspending function of a
 * CoroutineScope, so a caller can launch it directly as a coroutine body.
 */
package app.dashboard

import android.app.Application
import android.app.DownloadManager
import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import okhttp3.OkHttpClient
import okhttp3.Request

class ApkDownloadWatcher(
    private val downloadManager: DownloadManager,
    private val downloadId: Long,
    private val viewModel: DashboardViewModel,
    private val application: Application,
    private val apkFile: File
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var done = false
        // 600_000 ms is ten minutes, which with the one-second delay allows roughly 600 queries.
        val deadline = System.currentTimeMillis() + 600_000L
        while (!done && System.currentTimeMillis() < deadline) {
            delay(1000)
            val cursor = downloadManager.query(DownloadManager.Query().setFilterById(downloadId))
            // An empty cursor, for an id the DownloadManager no longer knows, falls through and
            // the loop polls again until the deadline. So do the pending, running and paused
            // statuses.
            if (cursor.moveToFirst()) {
                val status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    done = true
                    cursor.close()
                    try {
                        val request = Request.Builder()
                            .url(DashboardViewModel.UPDATE_BASE_URL + "android-app-version.txt")
                            .method("GET", null)
                            .build()
                        val resp = OkHttpClient().newCall(request).execute()
                        val version = resp.body?.string()?.trim()
                        if (version != null) {
                            // After this, a later checkForUpdate compares the server's version
                            // against the one just downloaded.
                            viewModel.sessionStore.prefs.edit().putString("apk_version", version).apply()
                        }
                    } catch (e: Exception) {
                        // the stored version is only refreshed on a best-effort basis
                    }
                    val uri = FileProvider.getUriForFile(application,
                        "${application.packageName}.fileprovider", apkFile)
                    // The installer gets a content URI with read permission granted.
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // Application context rather than an Activity.
                    val installIntent = Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(uri, "application/vnd.android.package-archive")
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    application.startActivity(installIntent)
                    viewModel.busyState.value = false
                    viewModel.downloadingState.value = false
                    return
                } else if (status == DownloadManager.STATUS_FAILED) {
                    done = true
                    cursor.close()
                    Log.e("DashboardViewModel", "APK download failed")
                    viewModel.busyState.value = false
                    viewModel.downloadingState.value = false
                    return
                }
            }
            cursor.close()
        }
        if (!done) {
            // Removing the entry cancels the unfinished download, so it cannot complete after the
            // flags have been cleared.
            downloadManager.remove(downloadId)
            viewModel.busyState.value = false
            viewModel.downloadingState.value = false
            Log.w("DashboardViewModel", "APK download timed out")
        }
    }
}
