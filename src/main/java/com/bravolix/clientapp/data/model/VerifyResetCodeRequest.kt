/*
 * Request body pairing a numeric user id with a code, using camelCase userId.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class VerifyResetCodeRequest(
    @SerializedName("userId") val userId: Int,
    @SerializedName("code") val code: String
)
