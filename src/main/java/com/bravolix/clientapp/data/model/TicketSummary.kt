package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Text fields are nullable; id and messageCount are not. hasNewAdminMessages defaults to false.
 */
data class TicketSummary(
    @b_2("id") val id: Int,
    @b_2("subject") val subject: String?,
    @b_2("status") val status: String?,
    @b_2("createdAt") val createdAt: String?,
    @b_2("closedAt") val closedAt: String?,
    @b_2("messageCount") val messageCount: Int,
    @b_2("hasNewAdminMessages") val hasNewAdminMessages: Boolean = false
)
