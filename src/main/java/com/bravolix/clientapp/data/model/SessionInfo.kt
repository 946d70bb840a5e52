package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only id is non-null; label, client type and creation time may be null.
 */
data class SessionInfo(
    @b_2("id")
    val id: String,
    @b_2("device_label")
    val deviceLabel: String?,
    @b_2("client_type")
    val clientType: String?,
    @b_2("created_at")
    val createdAt: String?,
)
