package com.bravolix.clientapp.data.model

import w9.b_2

/**
 * Both fields may be null; expiresIn is kept as a string.
 */
data class EnrollmentTokenResponse(
    @b_2("enrollment_token") val enrollmentToken: String?,
    @b_2("expires_in") val expiresIn: String?
)
