package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * bytes is a Long, so totals above Int's 2,147,483,647 still fit.
 */
data class TransferHistoryEntry(
    @b_2("date") val date: String,
    @b_2("bytes") val bytes: Long
)
