/*
 * Reads payment and integration switches from camelCase JSON keys; integrationsEnabled defaults to
 * false.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class FeatureFlagsResponse(
    @SerializedName("paymentsEnabled") val paymentsEnabled: Boolean,
    @SerializedName("integrationsEnabled") val integrationsEnabled: Boolean = false
)
