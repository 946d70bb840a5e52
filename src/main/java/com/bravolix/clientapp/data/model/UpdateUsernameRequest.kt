package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Unlike profile fields, username is non-null and must always be supplied.
 */
data class UpdateUsernameRequest(
    @b_2("username") val username: String
)
