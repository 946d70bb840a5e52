/*
 * Password reset body pairing a session token with the new password.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class ResetPasswordRequest(
    @SerializedName("session_token") val sessionToken: String,
    @SerializedName("new_password") val newPassword: String
)
