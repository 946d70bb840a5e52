/*
 * Refused sign-in state: the server's sessions and limit, plus credentials for a retry.
 */
package app.auth2

import com.bravolix.clientapp.data.model.SessionInfo

data class SessionLimitReached(
    val sessions: List<SessionInfo>,
    val maxSessions: Int,
    val pendingUsername: String? = null,
    val pendingPassword: String? = null,
    val pendingGoogleToken: String? = null
) : AuthUiState
