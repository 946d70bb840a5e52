/*
 * Gson request body carrying an OAuth access token, with provider defaulting to GOOGLE and action
 * defaulting to register.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class OAuthLoginRequest(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("provider") val provider: String = "GOOGLE",
    @SerializedName("action") val action: String = "register"
)
