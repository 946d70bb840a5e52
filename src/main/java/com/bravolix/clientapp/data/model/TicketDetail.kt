package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Timestamps stay as strings here; messages defaults to null rather than empty.
 */
data class TicketDetail(
    @b_2("id")
    val id: Int,
    @b_2("subject")
    val subject: String?,
    @b_2("status")
    val status: String?,
    @b_2("createdAt")
    val createdAt: String?,
    @b_2("closedAt")
    val closedAt: String?,
    @b_2("messages")
    val messages: List<TicketMessage>? = null,
)
