/*
 * Maps an upload wizard event from the server onto the shared UploadStates step and its device and
 * folder fields. It may then force the file-selection step and append the assistant message to the
 * chat flows. A null or unrecognized event type leaves the step as it was.
 */
package app.chat

import com.bravolix.clientapp.data.model.AiChatMessage
import com.bravolix.clientapp.data.model.UploadWizardEvent

// ─────────────────────────────────────────────
// Upload event routing
// ─────────────────────────────────────────────

fun ChatViewModel.handleUploadEvent(event: UploadWizardEvent?, shouldOpenFiles: Boolean, assistantMsg: AiChatMessage) {
    when (event?.type) {
        "file_select" -> {
            val devices = event.devices ?: emptyList()
            UploadStates.devices.value = devices
            UploadStates.uploadState.value = UploadStep.FILE_SELECT
        }
        "folder_browser" -> {
            UploadStates.nodeId.value = event.deviceId
            UploadStates.deviceName.value = event.deviceName
            UploadStates.uploadState.value = UploadStep.FOLDER_BROWSE
        }
        "start_upload" -> {
            UploadStates.nodeId.value = event.deviceId
            UploadStates.deviceName.value = event.deviceName
            UploadStates.folderPath.value = event.folderPath ?: ""
            UploadStates.uploadState.value = UploadStep.UPLOADING
        }
    }
    // This is checked after the type switch, so a recognized type has already moved the step off
    // IDLE. Only a null or unknown type with shouldOpenFiles true counts as a first entry.
    val isFirstWizardEvent = shouldOpenFiles && UploadStates.uploadState.value == UploadStep.IDLE
    // Open file selection on a file_select event or on the first wizard entry
    if (event?.type == "file_select" || isFirstWizardEvent) {
        UploadStates.uploadState.value = UploadStep.FILE_SELECT
        waitingFlow.value = true
    }
    // The message is appended here even when a caller removed it first.
    messagesFlow.value = messagesFlow.value + assistantMsg
    loadingFlow.value = false
    inputFlow.value = ""
    selectedFileFlow.value = assistantMsg.id
}
