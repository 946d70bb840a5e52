package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field except id is nullable; attachments defaults to null, not an empty list.
 */
data class TicketMessage(
    @b_2("id")
    val id: Int,
    @b_2("senderType")
    val senderType: String?,
    @b_2("senderLabel")
    val senderLabel: String?,
    @b_2("body")
    val body: String?,
    @b_2("createdAt")
    val createdAt: String?,
    @b_2("attachments")
    val attachments: List<TicketAttachment>? = null,
)
