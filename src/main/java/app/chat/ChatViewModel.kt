package app.chat

import androidx.lifecycle.ViewModel
import com.bravolix.clientapp.data.model.AiChatMessage
import kotlinx.coroutines.flow.MutableStateFlow

/** The AI chat's state; loadChat/clearChat (ChatSessionContinuation.kt) fill it from the backend. */
class ChatViewModel : ViewModel() {
    @JvmField val messagesFlow = MutableStateFlow<List<AiChatMessage>>(emptyList())
    @JvmField val inputFlow = MutableStateFlow("")
    @JvmField val errorFlow = MutableStateFlow<String?>(null)
    @JvmField val selectedFileFlow = MutableStateFlow<String?>(null)
    @JvmField val waitingFlow = MutableStateFlow(false)
    @JvmField val sendingFlow = MutableStateFlow(false)
    @JvmField val loadingFlow = MutableStateFlow(false)
    @JvmField val isLoading = MutableStateFlow(false)

    /** Puts the user's message in the chat. ApiService has no endpoint that sends one, so no reply follows. */
    fun sendMessage(text: String) {
        messagesFlow.value = messagesFlow.value + AiChatMessage(null, "user", text, true, createdAt = null)
        inputFlow.value = ""
    }

    fun clearWaiting() {
        waitingFlow.value = false
    }
}
