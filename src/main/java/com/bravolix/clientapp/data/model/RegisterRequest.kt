package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * phoneNumber defaults to null, making it the only optional registration field.
 */
data class RegisterRequest(
    @b_2("first_name") val firstName: String,
    @b_2("last_name") val lastName: String,
    @b_2("username") val username: String,
    @b_2("email") val email: String,
    @b_2("password") val password: String,
    @b_2("phone_number") val phoneNumber: String? = null
)
