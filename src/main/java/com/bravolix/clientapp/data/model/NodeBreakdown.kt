/*
 * Maps per-device stored byte counts from snake_case JSON keys; only deviceName may be null.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class NodeBreakdown(
    @SerializedName("device_id") val deviceId: Int,
    @SerializedName("device_name") val deviceName: String?,
    @SerializedName("stored_bytes") val storedBytes: Long
)
