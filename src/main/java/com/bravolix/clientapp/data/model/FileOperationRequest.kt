/*
 * Targets a path on a device; name, dest_path and volume_id default to null when omitted.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class FileOperationRequest(
    @SerializedName("device_id") val deviceId: Int,
    @SerializedName("path") val path: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("dest_path") val destPath: String? = null,
    @SerializedName("volume_id") val volumeId: Int? = null
)
