package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only id is non-null; every status field may be null, and the last two default to null.
 */
data class DeviceStatusUpdate(
    @b_2("id") val id: Int,
    @b_2("is_online") val isOnline: Boolean?,
    @b_2("available_storage_gb") val availableStorageGb: Double?,
    @b_2("last_seen") val lastSeen: String?,
    @b_2("battery_level") val batteryLevel: Int?,
    @b_2("is_charging") val isCharging: Boolean?,
    @b_2("battery_temperature") val batteryTemperature: Double? = null,
    @b_2("volumes") val volumes: List<VolumeStatusUpdate>? = null
)
