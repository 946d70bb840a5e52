/*
 * Runs either an OAuth login or a forgot-password request with a single credential string, and
 * reports the outcome on the view model's authStateFlow. Both paths emit Loading first and call
 * onSuccess only after emitting their final state. A failed OAuth login that parseSessionLimit
 * recognises becomes SessionLimitReached, with the credential kept as pendingGoogleToken and a
 * null session list replaced by an empty one. Any other failure becomes an Error holding the view
 * model's message.
 */
package app.auth2

import app.api.client.ApiClient
import com.bravolix.clientapp.data.model.ForgotPasswordRequest
import com.bravolix.clientapp.data.model.OAuthLoginRequest

// variant 0 logs in with an OAuth token, any other variant requests a password reset
internal class SocialLoginAttempt(
    private val variant: Int,
    private val service: AuthViewModel,
    private val credential: String,
    private val onSuccess: () -> Unit
) {

    suspend operator fun invoke() {
        val flow = service.authStateFlow
        when (variant) {
            0 -> {
                flow.emit(AuthUiState.Loading)
                try {
                    val api = ApiClient.getService()
                    val response = api.oauthLogin(OAuthLoginRequest(credential))
                    // When the server returns no username, an empty string is saved as the session
                    // name.
                    service.saveSession(response.accessToken, response.username ?: "")
                    flow.emit(AuthUiState.success)
                    onSuccess()
                } catch (e: Exception) {
                    val sessionLimit = service.parseSessionLimit(e)
                    if (sessionLimit != null) {
                        flow.emit(
                            SessionLimitReached(
                                sessions = sessionLimit.sessions ?: emptyList(),
                                maxSessions = sessionLimit.maxSessions,
                                pendingGoogleToken = credential
                            )
                        )
                    } else {
                        val errorMsg = service.errorMessageOf(e)
                        flow.emit(AuthUiState.Error(errorMsg))
                    }
                }
            }

            else -> {
                flow.emit(AuthUiState.Loading)
                try {
                    val api = ApiClient.getService()
                    // The credential is trimmed here but passed to the OAuth request unchanged.
                    val response = api.forgotPassword(ForgotPasswordRequest(credential.trim()))
                    service.errorMessageFlow.emit(response.userId)
                    service.userNameFlow.value = response.maskedEmail
                    // This path ends in the sent state rather than success.
                    flow.emit(AuthUiState.sent)
                    onSuccess()
                } catch (e: Exception) {
                    val errorMsg = service.errorMessageOf(e)
                    flow.emit(AuthUiState.Error(errorMsg))
                }
            }
        }
    }
}
