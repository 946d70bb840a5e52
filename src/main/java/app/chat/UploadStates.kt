package app.chat

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.bravolix.clientapp.data.model.OnlineDeviceInfo

/** The chat upload wizard's state, shared by the chat screen, its events and the file picker. */
object UploadStates {
    @JvmField val devices: MutableState<List<OnlineDeviceInfo>> = mutableStateOf(emptyList())
    @JvmField val uploadState: MutableState<UploadStep> = mutableStateOf(UploadStep.IDLE)
    @JvmField val selectedEntry: MutableState<Int?> = mutableStateOf(null)
    @JvmField val deviceName: MutableState<String?> = mutableStateOf(null)
    @JvmField val folderPath: MutableState<String> = mutableStateOf("")
    @JvmField val statusText: MutableState<String?> = mutableStateOf(null)
    @JvmField val selectedFile: MutableState<Uri?> = mutableStateOf(null)
    @JvmField val inputText: MutableState<String?> = mutableStateOf(null)
    @JvmField val progress: MutableState<Long?> = mutableStateOf(null)

    @JvmStatic fun resetUploadStates() {
        devices.value = emptyList(); uploadState.value = UploadStep.IDLE; selectedEntry.value = null
        deviceName.value = null; folderPath.value = ""; statusText.value = null
        selectedFile.value = null; inputText.value = null; progress.value = null
    }
}
