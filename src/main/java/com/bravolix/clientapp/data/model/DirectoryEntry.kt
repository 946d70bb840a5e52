package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * name and modifiedAt may be null; isDirectory and sizeBytes never are.
 */
data class DirectoryEntry(
    @b_2("name") val name: String?,
    @b_2("is_directory") val isDirectory: Boolean,
    @b_2("size_bytes") val sizeBytes: Long,
    @b_2("modified_at") val modifiedAt: String?
)
