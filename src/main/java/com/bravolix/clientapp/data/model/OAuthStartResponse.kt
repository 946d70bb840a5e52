package com.bravolix.clientapp.data.model

import w9.b_2

/**
 * Only field is non-null authUrl; its key is camelCase, unlike snake_case models.
 */
data class OAuthStartResponse(
    @b_2("authUrl") val authUrl: String
)
