/*
 * Request body naming the folder id that an item is moved into.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class MoveItemRequest(
    @SerializedName("newParentFolderId") val newParentFolderId: String
)
