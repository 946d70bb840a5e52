/*
 * Gson model of a device, with its numeric id, name and available storage in gigabytes.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class OnlineDeviceInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("availableStorageGb") val availableStorageGb: Double
)
