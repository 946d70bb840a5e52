package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Pairs a session token with the new password; both are required and non-null.
 */
data class ResetPasswordRequest(
    @b_2("session_token") val sessionToken: String,
    @b_2("new_password") val newPassword: String
)
