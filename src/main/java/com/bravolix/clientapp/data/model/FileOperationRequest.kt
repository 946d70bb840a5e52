package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only deviceId and path are required; the other three default to null.
 */
data class FileOperationRequest(
    @b_2("device_id") val deviceId: Int,
    @b_2("path") val path: String,
    @b_2("name") val name: String? = null,
    @b_2("dest_path") val destPath: String? = null,
    @b_2("volume_id") val volumeId: Int? = null
)
