package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

// Devices --- Device Response
data class DeviceResponse(
    @SerializedName("id")                    val id: Int,
    @SerializedName("name")                  val name: String?,
    @SerializedName("total_storage_gb")      val totalStorageGb: Double?,
    @SerializedName("available_storage_gb")  val availableStorageGb: Double?,
    @SerializedName("is_online")             val isOnline: Boolean,
    @SerializedName("is_unenrolled")         val isUnenrolled: Boolean,
    @SerializedName("last_seen")             val lastSeen: String?,
    @SerializedName("created_at")            val createdAt: String?,
    @SerializedName("owner_id")              val ownerId: Int,
    @SerializedName("battery_level")         val batteryLevel: Int?,
    @SerializedName("is_charging")           val isCharging: Boolean?,
    @SerializedName("battery_temperature")   val batteryTemperature: Double? = null,
)
