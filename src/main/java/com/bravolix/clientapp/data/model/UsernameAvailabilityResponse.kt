/*
 * Gson-mapped reply with a single flag saying whether a username is free.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class UsernameAvailabilityResponse(
    @SerializedName("available") val available: Boolean
)
