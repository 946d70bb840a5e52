/*
 * Account usage report that Gson reads from snake_case JSON keys into camelCase properties.
 * Counts, byte totals and limits are non-null, while reset time, billing period, subscription
 * fields and node breakdown may be null.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * Byte totals use Long, since Int tops out near 2.1 GB; the time fields stay raw strings.
 */
data class UsageResponse(
    @SerializedName("plan") val plan: PlanResponse,
    @SerializedName("file_count") val fileCount: Int,
    @SerializedName("node_count") val nodeCount: Int,
    @SerializedName("total_stored_bytes") val totalStoredBytes: Long,
    @SerializedName("monthly_transfer_bytes") val monthlyTransferBytes: Long,
    @SerializedName("monthly_transfer_quota_bytes") val monthlyTransferQuotaBytes: Long,
    @SerializedName("max_nodes") val maxNodes: Int,
    @SerializedName("max_client_sessions") val maxClientSessions: Int,
    @SerializedName("client_session_count") val clientSessionCount: Int,
    @SerializedName("transfer_quota_reset_at") val transferQuotaResetAt: String?,
    @SerializedName("billing_period") val billingPeriod: String?,
    @SerializedName("subscription_expires_at") val subscriptionExpiresAt: String?,
    @SerializedName("subscription_status") val subscriptionStatus: String?,
    @SerializedName("node_breakdown") val nodeBreakdown: List<NodeBreakdown>? = null,
)
