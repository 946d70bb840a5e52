/*
 * Upload session request body whose JSON keys stay camelCase; sizeBytes is a Long, while mimeType
 * and parentFolderId may be null.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class CreateUploadSessionRequest(
    @SerializedName("name")           val name: String,
    @SerializedName("sizeBytes")      val sizeBytes: Long,
    @SerializedName("mimeType")       val mimeType: String?,
    @SerializedName("parentFolderId") val parentFolderId: String?
)
