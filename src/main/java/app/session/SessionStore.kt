package app.session

import android.content.Context
import android.content.SharedPreferences

/**
 * The signed-in session (its bearer token) and the app's own settings, kept in one
 * SharedPreferences file. Every screen reads and writes its prefs ("android_accent",
 * "has_password_set", "device_id", ...) through [prefs].
 */
class SessionStore(context: Context) {
    @JvmField
    val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("session", Context.MODE_PRIVATE)

    fun getToken(): String? = prefs.getString(KEY_TOKEN, null)

    fun saveToken(token: String) {
        prefs.edit().putString(KEY_TOKEN, token).apply()
    }

    /** The stored session's token, or null when signed out. */
    fun currentSession(): String? = getToken()

    companion object {
        const val KEY_TOKEN = "access_token"
    }
}
