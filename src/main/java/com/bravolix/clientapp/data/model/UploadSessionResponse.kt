package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * expiresAt stays a raw string; nothing here parses or checks it.
 */
data class UploadSessionResponse(
    @b_2("uploadUrl") val uploadUrl: String,
    @b_2("expiresAt") val expiresAt: String
)
