/*
 * Request body carrying the new name for an item under the key newName.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class RenameItemRequest(
    @SerializedName("newName") val newName: String
)
