package com.bravolix.clientapp.data.model

import w9.b_2

/**
 * Holds one non-null flag read from the "available" key.
 */
data class EmailAvailabilityResponse(
    @b_2("available") val available: Boolean
)
