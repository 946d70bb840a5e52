package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * latencyMs is nullable, so callers must handle a missing value alongside reachable.
 */
data class PingResponse(
    @b_2("reachable") val reachable: Boolean,
    @b_2("latency_ms") val latencyMs: Int?
)
