/*
 * Carries a folder name and a nullable parent folder id for folder creation.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class CreateFolderRequest(
    @SerializedName("name")
    val name: String,
    @SerializedName("parentFolderId")
    val parentFolderId: String?,
)
