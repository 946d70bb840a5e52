package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * maxSessions is a non-null Int, while sessions defaults to null, not empty.
 */
data class SessionLimitResponse(
    @b_2("error_code")
    val errorCode: String?,
    @b_2("detail")
    val detail: String?,
    @b_2("max_sessions")
    val maxSessions: Int,
    @b_2("sessions")
    val sessions: List<SessionInfo>? = null,
)
