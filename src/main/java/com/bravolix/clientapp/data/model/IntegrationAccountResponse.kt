/*
 * Maps one connected integration account from JSON; only id is non-nullable, and connectedAt stays
 * an unparsed string.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class IntegrationAccountResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("provider") val provider: String?,
    @SerializedName("providerEmail") val providerEmail: String?,
    @SerializedName("providerDisplayName") val providerDisplayName: String?,
    @SerializedName("connectedAt") val connectedAt: String?
)
