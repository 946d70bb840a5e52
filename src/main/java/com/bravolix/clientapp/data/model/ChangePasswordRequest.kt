/*
 * Carries the current and new passwords, which Gson serializes under snake_case keys.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class ChangePasswordRequest(
    @SerializedName("current_password")
    val currentPassword: String,
    @SerializedName("new_password")
    val newPassword: String,
)
