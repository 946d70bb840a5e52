/*
 * Holds the request sent to revoke one session: the session id, plus optional username and
 * password or a Google access token.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class RevokeSessionRequest(
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("username")
    val username: String? = null,
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("google_access_token")
    val googleAccessToken: String? = null,
)
