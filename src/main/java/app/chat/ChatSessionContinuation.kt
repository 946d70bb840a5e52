package app.chat

import app.api.client.ApiClient

// To start a completely fresh empty chat UI entirely clean
internal suspend fun ChatViewModel.clearChat() {
    try {
        // The server clear runs first. If it throws, local state is left as it was and only the
        // error is set.
        ApiClient.service.clearChatSession()
        messagesFlow.value = emptyList()
        inputFlow.value = ""
        errorFlow.value = null
        selectedFileFlow.value = null
        waitingFlow.value = false
        UploadStates.resetUploadStates()
    } catch (e: Exception) {
        errorFlow.value = "Failed to clear chat: ${e.message}"
    }
}

// Fetches the chat history
internal suspend fun ChatViewModel.loadChat() {
    try {
        val res = ApiClient.service.getChatSession()
        messagesFlow.value = res.messages ?: emptyList()
        // The newest message's upload event opens the wizard; handleUploadEvent adds that message back.
        res.messages?.lastOrNull()?.let { last -> if (last.uploadWizardEvent != null) {
            messagesFlow.value = messagesFlow.value.dropLast(1); handleUploadEvent(last.uploadWizardEvent, false, last) } }
        // This flag is set to false on both the success and failure paths.
        sendingFlow.value = false
    } catch (e: Exception) {
        errorFlow.value = "Failed to load chat: ${e.message}"
        sendingFlow.value = false
    }
}
