/*
 * Holds one ticket as parsed by Gson: its subject, status, creation and closing times, and an
 * optional list of messages, each typed as TicketMessage.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class TicketDetail(
    @SerializedName("id")
    val id: Int,
    @SerializedName("subject")
    val subject: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("closedAt")
    val closedAt: String?,
    @SerializedName("messages")
    val messages: List<TicketMessage>? = null,
)
