package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * chunkSizeBytes defaults to 5_242_880, which is 5 × 1024 × 1024 bytes.
 */
data class UploadInitiateResponse(
    @b_2("transaction_id") val transactionId: String,
    @b_2("chunk_size_bytes") val chunkSizeBytes: Int = 5_242_880
)
