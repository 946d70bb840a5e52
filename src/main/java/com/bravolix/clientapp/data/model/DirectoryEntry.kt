/*
 * One listing entry: name, directory flag, byte size and modification time, read from JSON keys.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class DirectoryEntry(
    @SerializedName("name") val name: String?,
    @SerializedName("is_directory") val isDirectory: Boolean,
    @SerializedName("size_bytes") val sizeBytes: Long,
    @SerializedName("modified_at") val modifiedAt: String?
)
