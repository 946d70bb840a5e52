/*
 * Describes a stored file by its id, name, byte size, content type, creation time and owner.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * ownerUserId is a non-null Int, while the owning device's id and name are nullable.
 */
data class FileResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("filename") val filename: String?,
    @SerializedName("size_bytes") val sizeBytes: Long,
    @SerializedName("content_type") val contentType: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("owner_device_id") val ownerDeviceId: Int?,
    @SerializedName("owner_device_name") val ownerDeviceName: String?,
    @SerializedName("owner_user_id") val ownerUserId: Int
)
