/*
 * Request body carrying the single new username under the username key.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class UpdateUsernameRequest(
    @SerializedName("username") val username: String
)
