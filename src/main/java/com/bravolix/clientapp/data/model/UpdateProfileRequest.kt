package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are nullable, so any subset can be sent.
 */
data class UpdateProfileRequest(
    @b_2("first_name") val firstName: String?,
    @b_2("last_name") val lastName: String?,
    @b_2("phone_number") val phoneNumber: String?
)
