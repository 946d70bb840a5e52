/*
 * Holds the dashboard's state as mutable flows, most paired with a read-only StateFlow view for
 * observers. Creating it starts two jobs: an update check against UPDATE_BASE_URL and a load of
 * the device and file lists from the API service. The companion functions do the work and take the
 * view model as an argument, reading and writing its flows and its SessionStore preferences
 * directly. ApkDownloadWatcher writes the same busy and downloading flows and the same
 * "apk_version" preference.
 */
package app.dashboard

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.api.client.ApiClient
import app.session.SessionStore
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.FileResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request

class DashboardViewModel(@JvmField val application: Application) : AndroidViewModel(application) {
    @JvmField val sessionStore = SessionStore(application.applicationContext)
    val devicesState = MutableStateFlow<List<DeviceResponse>>(emptyList())
    val devicesFlow: StateFlow<List<DeviceResponse>> = devicesState.asStateFlow()
    val filesState = MutableStateFlow<List<FileResponse>>(emptyList())
    val filesFlow: StateFlow<List<FileResponse>> = filesState.asStateFlow()
    val checkingState = MutableStateFlow(false)
    val checkingFlow: StateFlow<Boolean> = checkingState.asStateFlow()
    val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()
    val errorState = MutableStateFlow<String?>(null)
    val doneState = MutableStateFlow(false)
    val doneFlow: StateFlow<Boolean> = doneState.asStateFlow()
    val downloadingState = MutableStateFlow(false)
    val downloadingFlow: StateFlow<Boolean> = downloadingState.asStateFlow()
    @JvmField val busyState = MutableStateFlow(false)
    @JvmField val updateAvailable = MutableStateFlow(false)
    val busyFlow: StateFlow<Boolean> = busyState.asStateFlow()

    /**
     * checkForUpdate makes a blocking OkHttp execute call, so it runs on Dispatchers.IO, while
     * refreshDashboard suspends and runs on viewModelScope's main dispatcher. The two jobs are
     * independent and may finish in either order.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) { checkForUpdate(this@DashboardViewModel) }
        viewModelScope.launch { refreshDashboard(this@DashboardViewModel) }
    }

    companion object {
        /** Where the version file and the APK are published, ending in '/'. A setting: the system property "update.base.url", else this machine. */
        @JvmField
        var UPDATE_BASE_URL: String = System.getProperty("update.base.url", "http://127.0.0.1:8080/")

        // true when the dotted version is higher than the other one; missing or non-numeric parts count as 0
        @JvmStatic
        fun isNewerVersion(viewModel: DashboardViewModel, version: String, other: String): Boolean {
            // Example: "1.10" against "1.9" gives [1,10] and [1,9]; index 0 ties and 10 > 9
            // returns true. "1.2" against "1.2.0" pads the shorter list with 0, every part is
            // equal, and the result is false. "1.x" against "1.0" is also false.
            val parts = version.split(".").map { it.toIntOrNull() ?: 0 }
            val otherParts = other.split(".").map { it.toIntOrNull() ?: 0 }
            val count = maxOf(parts.size, otherParts.size)
            for (index in 0..<count) {
                val part = if (index in parts.indices) parts[index] else 0
                val otherPart = if (index in otherParts.indices) otherParts[index] else 0
                if (part > otherPart) return true
                if (part < otherPart) return false
            }
            return false
        }

        /**
         * Fetches the latest published version and flags an update when it is newer than the stored
         * one. The body of app/ui/UpdateCheckCoroutine kind 3, which can't compile (see README).
         */
        @JvmStatic
        fun checkForUpdate(viewModel: DashboardViewModel) {
            try {
                val request = Request.Builder().url(UPDATE_BASE_URL + "android-app-version.txt").method("GET", null).build()
                val response = OkHttpClient().newCall(request).execute()
                // A non-2xx response or a missing body returns quietly with nothing changed, and
                // use closes the response in either case.
                val remoteVersion = response.use { (if (it.isSuccessful) it.body?.string()?.trim() else null) } ?: return
                // The first check only records the version; a newer one is not stored, so it is flagged on every check.
                val currentVersion = viewModel.sessionStore.prefs.getString("apk_version", null)
                if (currentVersion == null) {
                    viewModel.sessionStore.prefs.edit().putString("apk_version", remoteVersion).apply()
                } else if (isNewerVersion(viewModel, remoteVersion, currentVersion)) {
                    viewModel.updateAvailable.value = true
                }
            } catch (e: Exception) {
                // Network and URL errors are only logged, and updateAvailable keeps its previous
                // value.
                Log.w("DashboardViewModel", "Update check failed: " + e.message)
            }
        }

        @JvmStatic
        suspend fun refreshDashboard(viewModel: DashboardViewModel) {
            val errors = viewModel.errorState
            val files = viewModel.filesState
            val devices = viewModel.devicesState
            val checking = viewModel.checkingState
            // hasData is read once, before the fetch, so the checking indicator appears only on a
            // first load when both lists are empty. Later refreshes keep the old lists on screen
            // without it.
            val hasData = !devices.value.isEmpty() || !files.value.isEmpty()
            try {
                if (!hasData) checking.value = true
                try {
                    // The lists are fetched one after the other. If listFiles throws, devices
                    // already holds the new list while files keeps the old one, and errorState
                    // gets the exception's message, which is null when it has none. doneState is
                    // set only after both calls succeed, and nothing here resets it.
                    devices.value = ApiClient.getService().listDevices()
                    files.value = ApiClient.getService().listFiles()
                    errors.value = null
                    viewModel.doneState.value = true
                } catch (ex: Exception) {
                    errors.value = ex.message
                }
            } finally {
                // Uses the same hasData as the set above, so the flag is cleared on every exit
                // path, but only when this call raised it.
                if (!hasData) checking.value = false
            }
        }
    }
}
