/*
 * Gson reads an upload URL and its expiry time, both kept as raw strings.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class UploadSessionResponse(
    @SerializedName("uploadUrl") val uploadUrl: String,
    @SerializedName("expiresAt") val expiresAt: String
)
