package app.ui.integrations

import androidx.lifecycle.ViewModel
import app.api.client.ApiClient
import com.bravolix.clientapp.data.model.IntegrationAccountResponse
import kotlinx.coroutines.flow.MutableStateFlow

/** The cloud accounts' view model; so far only what app/background/PreviewLoader's disconnect calls. */
class IntegrationAccountViewModel : ViewModel() {
    val accounts = MutableStateFlow<List<IntegrationAccountResponse>>(emptyList())
    val errorFlow = MutableStateFlow<String?>(null)

    suspend fun loadAccounts() {
        try {
            accounts.value = ApiClient.service.listIntegrations()
        } catch (e: Exception) {
            errorFlow.value = e.message
        }
    }
}
