/*
 * Gson model of an upload wizard event: only type is required, while devices, deviceId, deviceName
 * and folderPath stay null when absent.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class UploadWizardEvent(
    @SerializedName("type") val type: String,
    @SerializedName("devices") val devices: List<OnlineDeviceInfo>? = null,
    @SerializedName("deviceId") val deviceId: Int? = null,
    @SerializedName("deviceName") val deviceName: String? = null,
    @SerializedName("folderPath") val folderPath: String? = null,
)
