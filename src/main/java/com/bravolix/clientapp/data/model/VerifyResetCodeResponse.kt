package com.bravolix.clientapp.data.model

import w9.b_2

/**
 * The data class toString prints sessionToken in full, so logging this object exposes it.
 */
data class VerifyResetCodeResponse(
    @b_2("session_token") val sessionToken: String
)
