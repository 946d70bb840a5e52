/*
 * Holds the metadata of one ticket attachment as parsed by Gson. The id is required, and the
 * filename, content type and byte size may be null.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class TicketAttachment(
    @SerializedName("id")
    val id: Int,
    @SerializedName("originalFilename")
    val originalFilename: String?,
    @SerializedName("contentType")
    val contentType: String?,
    @SerializedName("sizeBytes")
    val sizeBytes: Long?,
)
