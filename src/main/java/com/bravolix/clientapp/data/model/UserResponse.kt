package com.bravolix.clientapp.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The preference and email fields are nullable with defaults. A default applies only when the
 * argument is omitted, so readers must still handle an explicit null.
 */
data class UserResponse(
    @b_2("id") val id: Int,
    @b_2("username") val username: String,
    @b_2("email") val email: String,
    @b_2("first_name") val firstName: String?,
    @b_2("last_name") val lastName: String?,
    @b_2("phone_number") val phoneNumber: String?,
    @b_2("is_active") val isActive: Boolean,
    @b_2("is_admin") val isAdmin: Boolean,
    @b_2("auth_provider") val authProvider: String?,
    @b_2("has_password_set") val hasPasswordSet: Boolean,
    @b_2("username_updated_at") val usernameUpdatedAt: String?,

    @b_2("android_dark_mode") val androidDarkMode: Boolean? = false,
    @b_2("web_dark_mode") val webDarkMode: Boolean? = false,
    @b_2("android_accent") val androidAccent: String? = "CYAN",

    @b_2("email_quota_warnings") val emailQuotaWarnings: Boolean? = true,
    @b_2("email_product_updates") val emailProductUpdates: Boolean? = false,
    @b_2("email_weekly_summary") val emailWeeklySummary: Boolean? = false,

    @b_2("created_at") val createdAt: String? = null
)
