package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The key is camelCase newName, unlike the snake_case keys most models use.
 */
data class RenameItemRequest(
    @b_2("newName") val newName: String
)
