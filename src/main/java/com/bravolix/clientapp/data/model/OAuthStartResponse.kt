/*
 * Gson response model holding only the authUrl string read from JSON.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class OAuthStartResponse(
    @SerializedName("authUrl") val authUrl: String
)
