package app.auth

import app.api.client.ApiClient
import app.auth2.AuthUiState
import app.auth2.AuthViewModel
import app.auth2.LoginAttempt
import app.auth2.SessionLimitReached
import app.auth2.socialLoginAttempt
import com.bravolix.clientapp.data.model.RevokeSessionRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The session-limit step, built as DispatchFunction kind 4 launches it (kind 6, the one kind used;
 * completion is unused). It logs out the chosen session, sending the pending credentials since
 * nobody is signed in yet, then retries the sign-in that hit the limit: with the Google token when
 * one is pending, else with the username and password. A failed log-out ends in Error.
 */
class AuthFlowCoroutine(
    private val viewModel: AuthViewModel,
    private val sessionId: String,
    private val limit: SessionLimitReached,
    private val onSuccess: () -> Unit,
    completion: Continuation<*>?,
    kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            ApiClient.getService().revokeSession(
                RevokeSessionRequest(sessionId, limit.pendingUsername, limit.pendingPassword, limit.pendingGoogleToken)
            )
        } catch (e: Exception) {
            viewModel.authStateFlow.value = AuthUiState.Error(viewModel.errorMessageOf(e))
            return
        }
        val googleToken = limit.pendingGoogleToken
        if (googleToken != null) {
            socialLoginAttempt(viewModel, googleToken, onSuccess)
        } else {
            LoginAttempt(0, viewModel, limit.pendingUsername ?: "", limit.pendingPassword ?: "", onSuccess)()
        }
    }
}
