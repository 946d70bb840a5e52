package events

import kotlinx.coroutines.flow.MutableSharedFlow

/** Results of the browser's OAuth round trip: OAuthCallbackActivity publishes (provider, success). */
object IntegrationEvents {
    val oauthResults = MutableSharedFlow<Pair<String, Boolean>>(extraBufferCapacity = 1)
}
