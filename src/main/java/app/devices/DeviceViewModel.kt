package app.devices

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.api.client.ApiClient
import app.api.client.ApiService
import app.auth2.serverDetailOf
import app.session.SessionStore
import com.bravolix.clientapp.data.model.DeviceCreateRequest
import com.bravolix.clientapp.data.model.DeviceResponse
import com.bravolix.clientapp.data.model.EnrollmentTokenResponse
import com.bravolix.clientapp.data.model.PingResponse
import com.bravolix.clientapp.data.model.VolumeResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The nodes screen's state; the bodies of its loads stand in DeviceFetchCoroutine, DeviceSyncCoroutine and PollingCoroutine. */
class DeviceViewModel(val app: Application) : AndroidViewModel(app) {
    val api: ApiService get() = ApiClient.getService()
    val prefsHolder = SessionStore(app)
    val devices = MutableStateFlow<List<DeviceResponse>>(emptyList())
    val pings = MutableStateFlow<Map<Int, PingResponse>>(emptyMap())
    val volumesByDevice = MutableStateFlow<Map<Int, List<VolumeResponse>>>(emptyMap())
    val selectedDeviceId = MutableStateFlow<Int?>(null)
    val isRefreshing = MutableStateFlow(false)
    val isLoading = MutableStateFlow(false)
    val statusMessage = MutableStateFlow<String?>(null)
    val enrollmentToken = MutableStateFlow<EnrollmentTokenResponse?>(null)
    val enrollmentError = MutableStateFlow<String?>(null)
    val enrollmentComplete = MutableStateFlow(false)
    /** True while an enrollment token is being created. */
    val loadingFlow = MutableStateFlow(false)
    /** The enrollment in progress: the token request, then the poll for the new node. */
    var loadJob: Job? = null

    init {
        viewModelScope.launch { reloadDevices() }
        viewModelScope.launch { syncLoop() }
    }

    suspend fun reloadDevices() {
        isLoading.value = true
        try {
            devices.value = api.listDevices()
            statusMessage.value = null
        } catch (e: Exception) {
            statusMessage.value = e.message
        } finally {
            isLoading.value = false
        }
    }

    fun refresh() {
        viewModelScope.launch {
            isRefreshing.value = true
            reloadDevices()
            isRefreshing.value = false
        }
    }

    fun clearEnrollment() {
        loadJob?.cancel()
        loadingFlow.value = false
        enrollmentToken.value = null
        enrollmentError.value = null
        enrollmentComplete.value = false
    }

    fun createEnrollmentToken(name: String) {
        loadJob = viewModelScope.launch {
            loadingFlow.value = true
            val known = devices.value.size
            try {
                enrollmentToken.value = api.createEnrollmentToken(DeviceCreateRequest(name))
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // The server's "detail" (e.g. the plan's node limit), else the exception's message.
                enrollmentError.value = serverDetailOf(e) ?: e.message
                return@launch
            } finally {
                loadingFlow.value = false
            }
            pollDevices(known)
        }
    }

    fun setOfflineAlerts(device: DeviceResponse, enabled: Boolean) {
        prefsHolder.prefs.edit().putBoolean("dev_offline_" + device.id, enabled).apply()
    }

    fun setStorageAlerts(device: DeviceResponse, enabled: Boolean) {
        prefsHolder.prefs.edit().putBoolean("dev_storage_" + device.id, enabled).apply()
    }
}
