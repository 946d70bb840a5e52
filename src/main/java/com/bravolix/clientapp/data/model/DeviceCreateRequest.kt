/*
 * Device creation body carrying only a name, serialized under the JSON key name.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class DeviceCreateRequest(
    @SerializedName("name") val name: String
)
