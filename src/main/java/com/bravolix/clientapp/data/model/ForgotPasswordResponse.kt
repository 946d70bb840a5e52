/*
 * Maps the snake_case keys user_id and masked_email from a forgot-password reply into camelCase
 * fields.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class ForgotPasswordResponse(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("masked_email") val maskedEmail: String
)
