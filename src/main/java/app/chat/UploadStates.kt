package app.chat

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.bravolix.clientapp.data.model.OnlineDeviceInfo

/** The chat upload wizard's state, shared by the chat screen, its events and the file picker. */
object UploadStates {
    @JvmField val devices: MutableState<List<OnlineDeviceInfo>> = mutableStateOf(emptyList())
    @JvmField val uploadState: MutableState<UploadStep> = mutableStateOf(UploadStep.IDLE)
    @JvmField val nodeId: MutableState<Int?> = mutableStateOf(null)
    @JvmField val deviceName: MutableState<String?> = mutableStateOf(null)
    @JvmField val folderPath: MutableState<String> = mutableStateOf("")
    @JvmField val chosenFolder: MutableState<String?> = mutableStateOf(null)
    @JvmField val selectedFile: MutableState<Uri?> = mutableStateOf(null)
    @JvmField val fileName: MutableState<String?> = mutableStateOf(null)
    @JvmField val fileSize: MutableState<Long?> = mutableStateOf(null)

    @JvmStatic fun resetUploadStates() {
        devices.value = emptyList(); uploadState.value = UploadStep.IDLE; nodeId.value = null
        deviceName.value = null; folderPath.value = ""; chosenFolder.value = null
        selectedFile.value = null; fileName.value = null; fileSize.value = null
    }
}
