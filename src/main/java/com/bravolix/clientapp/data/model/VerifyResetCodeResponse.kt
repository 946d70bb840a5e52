package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The data class toString prints sessionToken in full, so logging this object exposes it.
 */
data class VerifyResetCodeResponse(
    @b_2("session_token") val sessionToken: String
)
