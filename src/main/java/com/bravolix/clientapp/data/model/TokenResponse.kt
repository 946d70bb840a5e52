package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only username may be null; accessToken and tokenType are always present.
 */
data class TokenResponse(
    @b_2("access_token") val accessToken: String,
    @b_2("token_type") val tokenType: String,
    @b_2("username") val username: String?
)
