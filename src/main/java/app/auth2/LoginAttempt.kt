/*
 * Runs one login or password-reset request against the API and reports progress through the view
 * model's authStateFlow. Both paths emit Loading first, then either success followed by the
 * onSuccess callback, or a failure state. A failed login is first checked with parseSessionLimit;
 * a match becomes a SessionLimitReached state carrying the trimmed username and the unchanged
 * password so the sign-in can be retried. Any other failure becomes an Error holding the view
 * model's message for the exception.
 */
package app.auth2

import app.api.client.ApiClient
import com.bravolix.clientapp.data.model.LoginRequest
import com.bravolix.clientapp.data.model.ResetPasswordRequest

// variant 0 logs in with username and password, any other variant resets the password
internal class LoginAttempt(
    private val variant: Int,
    private val service: AuthViewModel,
    private val username: String,
    private val password: String,
    private val onSuccess: () -> Unit
) {

    suspend operator fun invoke() {
        val flow = service.authStateFlow
        when (variant) {
            0 -> {
                flow.emit(AuthUiState.Loading)
                try {
                    val api = ApiClient.getService()
                    val response = api.login(LoginRequest(username.trim(), password))
                    // The server's username is preferred; when it is null, the trimmed input is
                    // saved instead.
                    service.saveSession(response.accessToken, response.username ?: username.trim())
                    flow.emit(AuthUiState.success)
                    onSuccess()
                } catch (e: Exception) {
                    val sessionLimit = service.parseSessionLimit(e)
                    if (sessionLimit != null) {
                        flow.emit(
                            SessionLimitReached(
                                sessions = sessionLimit.sessions ?: emptyList(),
                                maxSessions = sessionLimit.maxSessions,
                                pendingUsername = username.trim(),
                                pendingPassword = password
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
                    // Unlike the login path, username and password go into this request untrimmed.
                    api.resetPassword(ResetPasswordRequest(username, password))
                    flow.emit(AuthUiState.success)
                    onSuccess()
                } catch (e: Exception) {
                    val errorMsg = service.errorMessageOf(e)
                    flow.emit(AuthUiState.Error(errorMsg))
                }
            }
        }
    }
}
