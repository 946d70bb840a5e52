/*
 * Gson reads a login token reply, mapping snake_case keys such as access_token onto camelCase
 * properties.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("access_token") val accessToken: String,
    @SerializedName("token_type") val tokenType: String,
    @SerializedName("username") val username: String?
)
