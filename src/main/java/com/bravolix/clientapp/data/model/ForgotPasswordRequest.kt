/*
 * Gson-mapped request body with a single usernameOrEmail field for a forgot-password request.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class ForgotPasswordRequest(
    @SerializedName("usernameOrEmail") val usernameOrEmail: String
)
