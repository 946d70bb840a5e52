package app.api.client

import app.session.SessionStore
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Answers a 401 by refreshing the bearer token once through auth/refresh (the cookie jar carries
 * the refresh cookie) and retrying the request with the new token. When the refresh fails the
 * stored token is dropped and [onExpired] runs.
 */
class TokenAuthenticator(
    private val session: SessionStore,
    private val service: () -> ApiService,
    private val onExpired: () -> Unit,
) : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val failedToken = response.request.header("Authorization")?.removePrefix("Bearer ")
        if (response.request.url.encodedPath.endsWith("/auth/refresh") || response.priorResponse != null ||
            failedToken == null
        ) return null
        synchronized(this) {
            val current = session.getToken()
            val token = if (current != null && current != failedToken) current else try {
                runBlocking { service().refreshToken() }.accessToken.also { session.saveToken(it) }
            } catch (e: Exception) {
                session.prefs.edit().remove(SessionStore.KEY_TOKEN).apply()
                onExpired()
                return null
            }
            return response.request.newBuilder().header("Authorization", "Bearer $token").build()
        }
    }
}
