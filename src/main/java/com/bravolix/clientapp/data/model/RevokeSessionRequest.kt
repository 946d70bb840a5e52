package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only sessionId is required; the three credential fields all default to null.
 */
data class RevokeSessionRequest(
    @b_2("session_id")
    val sessionId: String,
    @b_2("username")
    val username: String? = null,
    @b_2("password")
    val password: String? = null,
    @b_2("google_access_token")
    val googleAccessToken: String? = null,
)
