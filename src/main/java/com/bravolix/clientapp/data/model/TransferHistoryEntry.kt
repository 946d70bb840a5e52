/*
 * One dated byte total from a transfer history list, read by Gson.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class TransferHistoryEntry(
    @SerializedName("date") val date: String,
    @SerializedName("bytes") val bytes: Long
)
