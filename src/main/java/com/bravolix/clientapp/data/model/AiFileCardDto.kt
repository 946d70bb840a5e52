/*
 * Carries the details of one file card attached to a chat message.
 */
package com.bravolix.clientapp.data.model

data class AiFileCardDto(
    val fileId: Int,
    val filename: String?,
    val sizeBytes: Long,
    val contentType: String?,
    val deviceName: String?,
    val createdAt: String?,
)
