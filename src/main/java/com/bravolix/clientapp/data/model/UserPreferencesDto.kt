/*
 * User preference flags mapped to snake_case JSON keys. Each field is nullable and defaults to
 * null, and default Gson settings omit nulls when serializing, so unset keys stay out.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class UserPreferencesDto(
    @SerializedName("web_dark_mode") val webDarkMode: Boolean? = null,
    @SerializedName("android_dark_mode") val androidDarkMode: Boolean? = null,
    @SerializedName("android_accent") val androidAccent: String? = null,
    @SerializedName("email_quota_warnings") val emailQuotaWarnings: Boolean? = null,
    @SerializedName("email_product_updates") val emailProductUpdates: Boolean? = null,
    @SerializedName("email_weekly_summary") val emailWeeklySummary: Boolean? = null,
)
