/*
 * Gson-mapped reply whose only field is a non-null session_token string.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class VerifyResetCodeResponse(
    @SerializedName("session_token") val sessionToken: String
)
