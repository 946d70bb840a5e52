/*
 * Reachability result read from JSON, where latencyMs is nullable and so may hold no latency.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class PingResponse(
    @SerializedName("reachable") val reachable: Boolean,
    @SerializedName("latency_ms") val latencyMs: Int?
)
