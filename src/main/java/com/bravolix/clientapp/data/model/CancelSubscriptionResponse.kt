/*
 * Holds a subscription cancellation reply whose snake_case JSON keys Gson maps to fields.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class CancelSubscriptionResponse(
    @SerializedName("cancellation_type")
    val cancellationType: String,
    @SerializedName("expires_at")
    val expiresAt: String?,
    @SerializedName("sessions")
    val sessions: List<SessionInfo>? = null,
)
