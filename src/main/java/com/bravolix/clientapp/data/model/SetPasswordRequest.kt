package com.bravolix.clientapp.data.model

import w9.b_2

/**
 * Holds only the new password; there is no field for the current one.
 */
data class SetPasswordRequest(
    @b_2("new_password")
    val newPassword: String,
)
