package app.ui.integrations

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.client.ApiClient
import app.background.deleteIntegrationAccount
import com.bravolix.clientapp.data.model.IntegrationAccountResponse
import events.IntegrationEvents
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The cloud accounts: the providers that can be linked, the linked accounts, and the screen's message. */
class IntegrationAccountViewModel : ViewModel() {
    val providers = MutableStateFlow(listOf("google_drive", "onedrive"))
    val accounts = MutableStateFlow<List<IntegrationAccountResponse>>(emptyList())
    val message = MutableStateFlow<String?>(null)
    /** app/background/PreviewLoader's disconnect sets the message under this name. */
    val errorFlow get() = message
    private val authUrls = Channel<String>(Channel.BUFFERED)

    suspend fun load() = loadAccounts()

    suspend fun loadAccounts() {
        try {
            accounts.value = ApiClient.service.listIntegrations()
        } catch (e: Exception) {
            errorFlow.value = e.message
        }
    }

    fun clearMessage() {
        message.value = null
    }

    /** Asks the backend for the provider's authorize URL; handleEvents opens it in the browser. */
    fun connect(provider: String) {
        viewModelScope.launch {
            try {
                authUrls.send(ApiClient.service.getOAuthAuthorizeUrl(provider).authUrl)
            } catch (e: Exception) {
                message.value = e.message
            }
        }
    }

    fun disconnect(account: IntegrationAccountResponse) {
        viewModelScope.launch { deleteIntegrationAccount(account.id, this@IntegrationAccountViewModel) }
    }

    /** Opens authorize URLs in the browser and, when the deep link comes back, reloads and tells the result. */
    suspend fun handleEvents(context: Context): Unit = coroutineScope {
        launch { for (url in authUrls) context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        IntegrationEvents.oauthResults.collect { (provider, success) ->
            message.value = if (success) "${providerDisplayName(provider)} connected" else "Could not connect ${providerDisplayName(provider)}"
            if (success) loadAccounts()
        }
    }
}
