/*
 * Registers an account and then logs straight into it with the same email and password, reporting
 * progress through the view model's auth state flow: Loading first, then success once the session
 * is saved, or Error with the view model's message.
 */
package app.auth2

import com.bravolix.clientapp.data.model.LoginRequest
import com.bravolix.clientapp.data.model.RegisterRequest
import com.bravolix.clientapp.data.model.TokenResponse
import app.api.client.ApiClient
import app.auth2.AuthUiState as LoginState

class AuthCoroutine(
    private val viewModel: AuthViewModel,
    private val firstName: String,
    private val lastName: String,
    private val email: String,
    private val username: String,
    private val password: String,
    private val phoneNumber: String?,
    private val onSuccess: () -> Unit
) {
    suspend fun run() {
        viewModel.authStateFlow.value = LoginState.Loading
        try {
            ApiClient.service.register(
                RegisterRequest(
                    firstName.trim(),
                    lastName.trim(),
                    username.trim(),
                    email.trim(),
                    password,
                    phoneNumber?.takeIf { it.isNotBlank() }
                )
            )
            // Runs only if register returned without throwing; login sends the trimmed email, not
            // the username.
            val tr: TokenResponse = ApiClient.service.login(
                LoginRequest(
                    email.trim(),
                    password
                )
            )
            viewModel.saveSession(tr.accessToken, tr.username ?: email.trim())
            viewModel.authStateFlow.value = LoginState.success
            onSuccess()
        } catch (e: Exception) {
            // A failure in either call lands here, so onSuccess runs only after both calls
            // succeed.
            viewModel.authStateFlow.value = LoginState.Error(viewModel.errorMessageOf(e))
        }
    }
}
