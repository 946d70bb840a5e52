/*
 * Holds one session as parsed by Gson: its id, plus an optional device label, client type and
 * creation time.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class SessionInfo(
    @SerializedName("id")
    val id: String,
    @SerializedName("device_label")
    val deviceLabel: String?,
    @SerializedName("client_type")
    val clientType: String?,
    @SerializedName("created_at")
    val createdAt: String?,
)
