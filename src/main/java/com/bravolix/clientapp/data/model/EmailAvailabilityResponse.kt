package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds one non-null flag read from the "available" key.
 */
data class EmailAvailabilityResponse(
    @b_2("available") val available: Boolean
)
