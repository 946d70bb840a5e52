/*
 * One Gson-mapped step of a folder path; both id and name may be null.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class FolderBreadcrumb(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?
)
