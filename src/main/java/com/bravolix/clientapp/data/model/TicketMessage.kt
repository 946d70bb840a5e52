/*
 * Holds one ticket message as parsed by Gson: the sender type and label, the body text, the
 * creation time and an optional list of attachments, each typed as TicketAttachment.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class TicketMessage(
    @SerializedName("id")
    val id: Int,
    @SerializedName("senderType")
    val senderType: String?,
    @SerializedName("senderLabel")
    val senderLabel: String?,
    @SerializedName("body")
    val body: String?,
    @SerializedName("createdAt")
    val createdAt: String?,
    @SerializedName("attachments")
    val attachments: List<TicketAttachment>? = null,
)
