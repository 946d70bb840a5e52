package app.auth2

import app.ui.screens.verifyResetCode
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.AuthUiState as LoginState
import app.session.SessionStore
import com.bravolix.clientapp.data.model.SessionLimitResponse
import com.google.gson.Gson
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

class AuthViewModel(
    private val repository: SessionStore
) : ViewModel() {
    val authStateFlow = MutableStateFlow<LoginState>(LoginState.Idle)
    val authState: StateFlow<LoginState> = authStateFlow.asStateFlow()

    val availabilityFlow = MutableStateFlow(AvailabilityState())
    val availability: StateFlow<AvailabilityState> = availabilityFlow.asStateFlow()

    val emailAvailabilityFlow = MutableStateFlow(AvailabilityState())
    val emailAvailability: StateFlow<AvailabilityState> = emailAvailabilityFlow.asStateFlow()

    // The userId of a password reset in progress (forgot-password's answer).
    val errorMessageFlow = MutableStateFlow<Int?>(null)
    // The reset token verify-reset-code gives, for reset-password.
    val resetSessionToken = MutableStateFlow<String?>(null)

    val userNameFlow = MutableStateFlow<String?>(null)
    val userName: StateFlow<String?> = userNameFlow.asStateFlow()

    val sessionLimitFlow = MutableStateFlow<SessionLimitResponse?>(null)

    var loginJob: Job? = null
    var registerJob: Job? = null

    fun clearError() {
        authStateFlow.value = LoginState.Idle
    }

    fun signIn(username: String, password: String, onSuccess: () -> Unit) {
        viewModelScope.launch { LoginAttempt(0, this@AuthViewModel, username, password, onSuccess)() }
    }

    fun signUp(firstName: String, lastName: String, username: String, email: String, password: String, phoneNumber: String?, onSuccess: () -> Unit) {
        viewModelScope.launch { AuthCoroutine(this@AuthViewModel, firstName, lastName, email, username, password, phoneNumber, onSuccess).run() }
    }

    // Each change cancels the pending check; a name under 3 characters is not sent.
    fun checkUsername(username: String) {
        clearError()
        loginJob?.cancel()
        if (username.length < 3) {
            availabilityFlow.value = AvailabilityState()
            return
        }
        loginJob = viewModelScope.launch { AvailabilityCheck(1, this@AuthViewModel, username)() }
    }

    // An address without "@" is not sent.
    fun checkEmail(email: String) {
        clearError()
        registerJob?.cancel()
        if (!email.contains("@")) {
            emailAvailabilityFlow.value = AvailabilityState()
            return
        }
        registerJob = viewModelScope.launch { AvailabilityCheck(0, this@AuthViewModel, email)() }
    }

    fun requestPasswordReset(usernameOrEmail: String, onSent: () -> Unit) {
        viewModelScope.launch { SocialLoginAttempt(1, this@AuthViewModel, usernameOrEmail, onSent)() }
    }

    // The same body as AuthViewModel.verifyResetCode(id, code, onVerified) of
    // ui/screens/SupportSuspendAction.kt, a file not in the build yet. Nothing starts before
    // requestPasswordReset has given a userId.
    fun verifyResetCode(code: String, onVerified: () -> Unit) {
        val userId = errorMessageFlow.value ?: return
        // The body is SupportSuspendAction kind 3 (app/ui/screens/SupportSuspendAction.kt).
        viewModelScope.launch { verifyResetCode(userId, code, onVerified) }
    }

    // Nothing starts before verifyResetCode has given a reset token.
    fun resetPassword(newPassword: String, onDone: () -> Unit) {
        val token = resetSessionToken.value ?: return
        viewModelScope.launch { LoginAttempt(1, this@AuthViewModel, token, newPassword, onDone)() }
    }

    internal fun saveSession(token: String, displayName: String) {
        repository.saveToken(token)
        repository.prefs.edit().putString("username", displayName).apply()
        // The name is read back from prefs, which apply() has already updated in memory even
        // before the disk write ends.
        viewModelScope.launch {
            userNameFlow.value = repository.prefs.getString("username", null)
        }
    }

    /**
     * Prefers the server's "detail" text from an HTTP error body. Otherwise it uses the exception
     * message cut to 120 characters, or a fixed fallback. A body that fails to read counts as
     * absent.
     */
    internal fun errorMessageOf(e: Exception): String = serverDetailOf(e) ?: e.message?.take(120) ?: "Something went wrong."

    // A 409 carrying the SESSION_LIMIT_REACHED code means the account has too many active sessions.
    internal fun parseSessionLimit(e: Exception): SessionLimitResponse? {
        val httpException = e as? HttpException
        // Anything other than an HTTP 409 returns null without touching the body.
        if (httpException == null || httpException.code() != 409) return null
        val raw = try {
            // The error body is a one-shot stream. A second read on the same exception throws,
            // lands in the catch, and gives null.
            httpException.response()?.errorBody()?.string()
        } catch (e1: Exception) {
            null
        }
        if (raw != null) {
            try {
                // Malformed JSON, or a different errorCode, falls through to null.
                val response = Gson().fromJson(raw, SessionLimitResponse::class.java)
                if (response != null && response.errorCode == "SESSION_LIMIT_REACHED") {
                    return response
                }
            } catch (e1: Exception) {
            }
        }
        return null
    }
}

/** Signs in with a Google ID token at auth/oauth (SocialLoginAttempt kind 0). */
internal suspend fun socialLoginAttempt(viewModel: AuthViewModel, idToken: String, onSuccess: () -> Unit) =
    SocialLoginAttempt(0, viewModel, idToken, onSuccess)()

/** The server's "detail" text from an HTTP error body, or null; a body that fails to read counts as absent. */
internal fun serverDetailOf(e: Exception): String? {
    val raw = try {
        (e as? HttpException)?.response()?.errorBody()?.string()
    } catch (e1: Exception) {
        null
    } ?: return null
    // Takes only the first "detail" string value. The match stops at the next quote
    // character, even an escaped one.
    return Regex(""""detail"\s*:\s*"([^"]+)"""")
        .find(raw)
        ?.groupValues?.get(1)
}
