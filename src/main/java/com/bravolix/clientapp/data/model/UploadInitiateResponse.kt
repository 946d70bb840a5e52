/*
 * Reply that opens an upload transaction; the chunk size default 5_242_880 is 5 × 1024 × 1024
 * bytes.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class UploadInitiateResponse(
    @SerializedName("transaction_id") val transactionId: String,
    @SerializedName("chunk_size_bytes") val chunkSizeBytes: Int = 5_242_880
)
