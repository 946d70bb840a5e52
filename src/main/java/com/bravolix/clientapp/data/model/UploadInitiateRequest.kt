/*
 * Describes a file to the server before its upload starts, tied to a device and optionally a
 * volume and folder.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * When callers leave them out, folderPath is the empty string and volumeId is null.
 */
data class UploadInitiateRequest(
    @SerializedName("filename") val filename: String,
    @SerializedName("size_bytes") val sizeBytes: Long,
    @SerializedName("device_id") val deviceId: Int,
    @SerializedName("content_type") val contentType: String?,
    @SerializedName("folder_path") val folderPath: String = "",
    @SerializedName("volume_id") val volumeId: Int? = null
)
