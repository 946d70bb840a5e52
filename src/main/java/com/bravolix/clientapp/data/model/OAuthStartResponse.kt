package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only field is non-null authUrl; its key is camelCase, unlike snake_case models.
 */
data class OAuthStartResponse(
    @b_2("authUrl") val authUrl: String
)
