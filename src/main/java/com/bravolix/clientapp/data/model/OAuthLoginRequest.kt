package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Omitting provider and action yields a GOOGLE registration; login callers must pass action.
 */
data class OAuthLoginRequest(
    @b_2("access_token") val accessToken: String,
    @b_2("provider") val provider: String = "GOOGLE",
    @b_2("action") val action: String = "register"
)
