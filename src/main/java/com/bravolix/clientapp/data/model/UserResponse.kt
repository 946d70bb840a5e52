/*
 * Holds one user account parsed from JSON by Gson, with each property bound to its snake_case key
 * by @SerializedName. Id, username, email and the account flags are required, while names, phone,
 * provider and timestamps are nullable.
 */
package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName

data class UserResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("username") val username: String,
    @SerializedName("email") val email: String,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("is_admin") val isAdmin: Boolean,
    @SerializedName("auth_provider") val authProvider: String?,
    @SerializedName("has_password_set") val hasPasswordSet: Boolean,
    @SerializedName("username_updated_at") val usernameUpdatedAt: String?,

    @SerializedName("android_dark_mode") val androidDarkMode: Boolean? = false,
    @SerializedName("web_dark_mode") val webDarkMode: Boolean? = false,
    @SerializedName("android_accent") val androidAccent: String? = "CYAN",

    @SerializedName("email_quota_warnings") val emailQuotaWarnings: Boolean? = true,
    @SerializedName("email_product_updates") val emailProductUpdates: Boolean? = false,
    @SerializedName("email_weekly_summary") val emailWeeklySummary: Boolean? = false,

    @SerializedName("created_at") val createdAt: String? = null
)
