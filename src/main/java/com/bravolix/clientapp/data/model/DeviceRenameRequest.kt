/*
 * Rename body with the same single name field and key as device creation.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class DeviceRenameRequest(
    @SerializedName("name") val name: String
)
