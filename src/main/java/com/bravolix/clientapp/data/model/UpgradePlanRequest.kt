/*
 * Request body naming the target plan and billing period, written with snake_case keys.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class UpgradePlanRequest(
    @SerializedName("plan_name") val planName: String,
    @SerializedName("billing_period") val billingPeriod: String
)
