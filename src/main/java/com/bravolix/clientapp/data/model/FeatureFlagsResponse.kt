package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * These keys are camelCase, unlike the other models; integrationsEnabled defaults to false.
 */
data class FeatureFlagsResponse(
    @b_2("paymentsEnabled") val paymentsEnabled: Boolean,
    @b_2("integrationsEnabled") val integrationsEnabled: Boolean = false
)
