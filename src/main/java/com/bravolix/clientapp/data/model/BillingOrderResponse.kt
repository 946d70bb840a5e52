/*
 * Holds a billing order reply, with Gson mapping snake_case JSON keys onto these fields.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

/**
 * Type, plan name and billing period are non-null; redirect URL, order id, key id, amount and
 * currency may be null.
 */
data class BillingOrderResponse(
    @SerializedName("type")
    val type: String,
    @SerializedName("redirect_url")
    val redirectUrl: String?,
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("razorpay_key_id")
    val razorpayKeyId: String?,
    @SerializedName("amount")
    val amount: Int?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("plan_name")
    val planName: String,
    @SerializedName("billing_period")
    val billingPeriod: String,
)
