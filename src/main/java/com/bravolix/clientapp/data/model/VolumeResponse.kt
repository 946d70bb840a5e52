package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Byte counts are Long because volume sizes can exceed Int's 2,147,483,647 maximum.
 */
data class VolumeResponse(
    @b_2("id") val id: Int,
    @b_2("uuid") val uuid: String?,
    @b_2("label") val label: String?,
    @b_2("total_bytes") val totalBytes: Long,
    @b_2("free_bytes") val freeBytes: Long,
    @b_2("is_connected") val isConnected: Boolean,
    @b_2("last_seen") val lastSeen: String?
)
