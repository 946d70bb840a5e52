/*
 * Maps one file or folder entry from an integration listing; id and isFolder are non-nullable,
 * while name, mimeType, sizeBytes, modifiedAt, parentId and iconLink may be null.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class IntegrationFileItem(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("isFolder") val isFolder: Boolean,
    @SerializedName("mimeType") val mimeType: String?,
    @SerializedName("sizeBytes") val sizeBytes: Long?,
    @SerializedName("modifiedAt") val modifiedAt: String?,
    @SerializedName("parentId") val parentId: String?,
    @SerializedName("iconLink") val iconLink: String?
)
