/*
 * Order request body; Gson writes the plan, billing period and gateway under snake_case JSON keys.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class CreateOrderRequest(
    @SerializedName("plan_name") val planName: String,
    @SerializedName("billing_period") val billingPeriod: String,
    @SerializedName("gateway") val gateway: String
)
