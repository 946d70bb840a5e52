package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * Represents the status update of a storage volume.
 */
data class VolumeStatusUpdate(
    @SerializedName("id") val id: Int,
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("is_connected") val isConnected: Boolean,
    @SerializedName("free_bytes") val freeBytes: Long,
    @SerializedName("total_bytes") val totalBytes: Long
)
