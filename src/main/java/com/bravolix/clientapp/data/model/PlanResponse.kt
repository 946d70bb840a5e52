package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Prices are integer cents, e.g. 999 means 9.99; yearlyPriceCents and both names may be null.
 */
data class PlanResponse(
    @b_2("id") val id: Int,
    @b_2("name") val name: String?,
    @b_2("display_name") val displayName: String?,
    @b_2("price_cents") val priceCents: Int,
    @b_2("yearly_price_cents") val yearlyPriceCents: Int?,
    @b_2("max_nodes") val maxNodes: Int,
    @b_2("storage_quota_gb") val storageQuotaGb: Int,
    @b_2("max_file_size_gb") val maxFileSizeGb: Int,
    @b_2("max_client_sessions") val maxClientSessions: Int,
    @b_2("monthly_transfer_quota_gb") val monthlyTransferQuotaGb: Int
)
