/*
 * Carries one device's reported online state, free storage, last-seen time, battery readings and
 * volume statuses, mapped by Gson from snake_case JSON keys.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-null; any other value may be absent.
 */
data class DeviceStatusUpdate(
    @SerializedName("id") val id: Int,
    @SerializedName("is_online") val isOnline: Boolean?,
    @SerializedName("available_storage_gb") val availableStorageGb: Double?,
    @SerializedName("last_seen") val lastSeen: String?,
    @SerializedName("battery_level") val batteryLevel: Int?,
    @SerializedName("is_charging") val isCharging: Boolean?,
    @SerializedName("battery_temperature") val batteryTemperature: Double? = null,
    @SerializedName("volumes") val volumes: List<VolumeStatusUpdate>? = null
)
