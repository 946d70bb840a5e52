/*
 * Gson maps one ticket's JSON object onto this class; each key is the camelCase property name
 * itself.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * Text and date fields are nullable, so keys missing from the JSON arrive as null.
 */
data class TicketSummary(
    @SerializedName("id") val id: Int,
    @SerializedName("subject") val subject: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("createdAt") val createdAt: String?,
    @SerializedName("closedAt") val closedAt: String?,
    @SerializedName("messageCount") val messageCount: Int,
    @SerializedName("hasNewAdminMessages") val hasNewAdminMessages: Boolean = false
)
