/*
 * Describes a storage volume parsed from JSON; sizes are Long byte counts so values past 2 GiB
 * fit, while uuid, label and last_seen may be absent.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class VolumeResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("total_bytes") val totalBytes: Long,
    @SerializedName("free_bytes") val freeBytes: Long,
    @SerializedName("is_connected") val isConnected: Boolean,
    @SerializedName("last_seen") val lastSeen: String?
)
