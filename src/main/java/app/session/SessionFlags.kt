package app.session

import androidx.compose.runtime.mutableStateOf
import app.api.client.ApiClient

/** The server's feature flags, loaded once when the app starts; off until then. */
object SessionFlags {
    /** paymentsEnabled: the usage screen offers upgrades. */
    @JvmField val enabled = mutableStateOf(false)

    /** integrationsEnabled: the integrations screen can connect accounts. */
    @JvmField val connected = mutableStateOf(false)

    suspend fun load() {
        try {
            val flags = ApiClient.getService().getFeatureFlags()
            enabled.value = flags.paymentsEnabled
            connected.value = flags.integrationsEnabled
        } catch (e: Exception) {
            // Unreachable server: the features stay off.
        }
    }
}
