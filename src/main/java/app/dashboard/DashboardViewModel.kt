package app.dashboard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.api.client.ApiClient
import app.remote.ClientSuspendBlock
import app.session.SessionStore
import app.ui.UpdateCheckCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DashboardViewModel(application: Application) : AndroidViewModel(application) {
    val appStore = SessionStore(application.applicationContext)
    val updateListState = MutableStateFlow<List<String>>(emptyList())
    val updateListFlow: StateFlow<List<String>> = updateListState.asStateFlow()
    val filterListState = MutableStateFlow<List<String>>(emptyList())
    val filterListFlow: StateFlow<List<String>> = filterListState.asStateFlow()
    val checkingState = MutableStateFlow(false)
    val checkingFlow: StateFlow<Boolean> = checkingState.asStateFlow()
    val loadingState = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()
    val errorState = MutableStateFlow<String?>(null)
    val doneState = MutableStateFlow(false)
    val doneFlow: StateFlow<Boolean> = doneState.asStateFlow()
    val downloadingState = MutableStateFlow(false)
    val downloadingFlow: StateFlow<Boolean> = downloadingState.asStateFlow()
    val busyState = MutableStateFlow(false)
    val busyFlow: StateFlow<Boolean> = busyState.asStateFlow()

    init {
        viewModelScope.launch(block = ClientSuspendBlock(this, null, 10))
        viewModelScope.launch(Dispatchers.IO, block = UpdateCheckCoroutine(this, null, 3))
        viewModelScope.launch { refreshUpdates(this@DashboardViewModel) }
    }

    companion object {
        // true when the dotted version is higher than the other one; missing or non-numeric parts count as 0
        @JvmStatic
        fun isNewerVersion(viewModel: DashboardViewModel, version: String, other: String): Boolean {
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

        @JvmStatic
        suspend fun refreshUpdates(viewModel: DashboardViewModel) {
            val errors = viewModel.errorState
            val files = viewModel.filterListState
            val updates = viewModel.updateListState
            val checking = viewModel.checkingState
            val hasData = !updates.value.isEmpty() || !files.value.isEmpty()
            try {
                if (!hasData) checking.value = true
                try {
                    updates.value = ApiClient.getService().listDevices()
                    files.value = ApiClient.getService().listFiles()
                    errors.value = null
                    viewModel.doneState.value = true
                } catch (ex: Exception) {
                    errors.value = ex.message
                }
            } finally {
                if (!hasData) checking.value = false
            }
        }
    }
}
