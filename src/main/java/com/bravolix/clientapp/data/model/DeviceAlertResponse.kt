package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

// Devices --- Device Alerts
data class DeviceAlertResponse(
    @SerializedName("id")          val id: Int,
    @SerializedName("device_id")   val deviceId: Int,
    @SerializedName("device_name") val deviceName: String?,
    @SerializedName("alert_type")  val alertType: String,
    @SerializedName("message")     val message: String
)
