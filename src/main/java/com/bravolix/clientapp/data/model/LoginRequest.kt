/*
 * Gson-mapped login body with non-nullable username and password strings.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    @SerializedName("username") val username: String,
    @SerializedName("password") val password: String
)
