package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * sizeBytes is a Long for files over 2 GiB; folderPath and volumeId have defaults.
 */
data class UploadInitiateRequest(
    @b_2("filename") val filename: String,
    @b_2("size_bytes") val sizeBytes: Long,
    @b_2("device_id") val deviceId: Int,
    @b_2("content_type") val contentType: String?,
    @b_2("folder_path") val folderPath: String = "",
    @b_2("volume_id") val volumeId: Int? = null
)
