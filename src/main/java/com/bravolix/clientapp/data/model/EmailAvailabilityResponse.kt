/*
 * Wraps the server's single boolean answer on whether an email is available.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class EmailAvailabilityResponse(
    @SerializedName("available") val available: Boolean
)
