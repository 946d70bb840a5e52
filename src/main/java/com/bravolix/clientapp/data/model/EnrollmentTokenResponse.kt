/*
 * Holds an enrollment token and its expiry, both read as nullable strings.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class EnrollmentTokenResponse(
    @SerializedName("enrollment_token") val enrollmentToken: String?,
    @SerializedName("expires_in") val expiresIn: String?
)
