package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * A single flag with no reason given when a name is unavailable.
 */
data class UsernameAvailabilityResponse(
    @b_2("available") val available: Boolean
)
