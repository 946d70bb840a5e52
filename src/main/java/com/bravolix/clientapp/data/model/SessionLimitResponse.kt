/*
 * Holds a session-limit error parsed by Gson: an error code, detail text, the maximum session
 * count and optionally the current sessions.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class SessionLimitResponse(
    @SerializedName("error_code")
    val errorCode: String?,
    @SerializedName("detail")
    val detail: String?,
    @SerializedName("max_sessions")
    val maxSessions: Int,
    @SerializedName("sessions")
    val sessions: List<SessionInfo>? = null,
)
