package com.bravolix.clientapp.data.model

import w9.b_2

/**
 * Unlike profile fields, username is non-null and must always be supplied.
 */
data class UpdateUsernameRequest(
    @b_2("username") val username: String
)
