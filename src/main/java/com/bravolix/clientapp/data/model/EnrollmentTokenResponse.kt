package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields may be null; expiresIn is kept as a string.
 */
data class EnrollmentTokenResponse(
    @b_2("enrollment_token") val enrollmentToken: String?,
    @b_2("expires_in") val expiresIn: String?
)
