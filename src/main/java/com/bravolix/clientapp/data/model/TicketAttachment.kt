package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * sizeBytes is a nullable Long, so sizes beyond Int range still fit.
 */
data class TicketAttachment(
    @b_2("id")
    val id: Int,
    @b_2("originalFilename")
    val originalFilename: String?,
    @b_2("contentType")
    val contentType: String?,
    @b_2("sizeBytes")
    val sizeBytes: Long?,
)
