/*
 * Account deletion body; password defaults to null, so callers may build it without one.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class DeleteAccountRequest(
    @SerializedName("password") val password: String? = null
)
