package app.auth2

/**
 * The one auth state of AuthViewModel.authState. Callers also name it LoginState, and its members
 * AuthLoading / AuthSuccess / AuthError (alias imports). SessionLimitReached is one more state.
 */
sealed interface AuthUiState {
    data object Idle : AuthUiState
    data object Loading : AuthUiState
    data object success : AuthUiState
    /** A password-reset code was sent. */
    data object sent : AuthUiState
    data class Error(val message: String) : AuthUiState
}
