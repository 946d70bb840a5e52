package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds only the new password; there is no field for the current one.
 */
data class SetPasswordRequest(
    @b_2("new_password")
    val newPassword: String,
)
