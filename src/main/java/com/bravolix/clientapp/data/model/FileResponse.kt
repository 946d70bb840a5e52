package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * ownerUserId is never null, while the owner device id and name may be.
 */
data class FileResponse(
    @b_2("id") val id: Int,
    @b_2("filename") val filename: String?,
    @b_2("size_bytes") val sizeBytes: Long,
    @b_2("content_type") val contentType: String?,
    @b_2("created_at") val createdAt: String?,
    @b_2("owner_device_id") val ownerDeviceId: Int?,
    @b_2("owner_device_name") val ownerDeviceName: String?,
    @b_2("owner_user_id") val ownerUserId: Int
)
