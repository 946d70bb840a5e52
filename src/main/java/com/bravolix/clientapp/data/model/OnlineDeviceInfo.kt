package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Storage is a Double in gigabytes, so fractional amounts like 12.5 fit.
 */
data class OnlineDeviceInfo(
    @b_2("id") val id: Int,
    @b_2("name") val name: String,
    @b_2("availableStorageGb") val availableStorageGb: Double
)
