package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The key userId is camelCase, unlike the snake_case keys elsewhere.
 */
data class VerifyResetCodeRequest(
    @b_2("userId") val userId: Int,
    @b_2("code") val code: String
)
