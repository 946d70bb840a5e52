/*
 * Maps one page of integration files, with folderPath breadcrumbs and a nextPageToken; both lists
 * are nullable and default to null.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class IntegrationFileListResponse(
    @SerializedName("files") val files: List<IntegrationFileItem>? = null,
    @SerializedName("nextPageToken") val nextPageToken: String?,
    @SerializedName("folderPath") val folderPath: List<FolderBreadcrumb>? = null
)
