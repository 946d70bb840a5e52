/*
 * Request body for a profile change; Gson writes each property under its snake_case key.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class UpdateProfileRequest(
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("phone_number") val phoneNumber: String?
)
