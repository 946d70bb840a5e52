/*
 * Holds the request body that carries the new password under the key new_password.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class SetPasswordRequest(
    @SerializedName("new_password")
    val newPassword: String,
)
