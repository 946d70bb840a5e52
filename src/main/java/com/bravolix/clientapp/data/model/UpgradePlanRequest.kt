package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both planName and billingPeriod are required, non-null plain strings here.
 */
data class UpgradePlanRequest(
    @b_2("plan_name") val planName: String,
    @b_2("billing_period") val billingPeriod: String
)
