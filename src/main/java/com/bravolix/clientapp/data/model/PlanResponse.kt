/*
 * Gson model of a plan's pricing and limits, mapped from snake_case JSON keys to camelCase fields.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * Prices are whole cents, so 999 stands for 9.99, and name, display name and yearly price are the
 * only nullable fields.
 */
data class PlanResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("display_name") val displayName: String?,
    @SerializedName("price_cents") val priceCents: Int,
    @SerializedName("yearly_price_cents") val yearlyPriceCents: Int?,
    @SerializedName("max_nodes") val maxNodes: Int,
    @SerializedName("storage_quota_gb") val storageQuotaGb: Int,
    @SerializedName("max_file_size_gb") val maxFileSizeGb: Int,
    @SerializedName("max_client_sessions") val maxClientSessions: Int,
    @SerializedName("monthly_transfer_quota_gb") val monthlyTransferQuotaGb: Int
)
