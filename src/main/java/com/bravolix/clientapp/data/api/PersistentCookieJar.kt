package com.bravolix.clientapp.data.api

import android.content.Context
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Keeps the server's cookies across app restarts, in their own SharedPreferences file, one entry
 * per cookie (domain, path and name) in Set-Cookie form. Expired cookies are dropped on load.
 */
class PersistentCookieJar(context: Context) : CookieJar {
    private val prefs = context.applicationContext.getSharedPreferences("cookies", Context.MODE_PRIVATE)

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val editor = prefs.edit()
        for (cookie in cookies) editor.putString(key(cookie), cookie.toString())
        editor.apply()
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val stored = prefs.all.mapNotNull { (key, value) ->
            val origin = url.newBuilder().host(key.substringBefore('|')).encodedPath("/").build()
            val cookie = Cookie.parse(origin, value as String)
            if (cookie == null || cookie.expiresAt < now) {
                prefs.edit().remove(key).apply(); null
            } else cookie
        }
        return stored.filter { it.matches(url) }
    }

    @Synchronized
    fun clear() {
        prefs.edit().clear().apply()
    }

    private fun key(cookie: Cookie) = "${cookie.domain}|${cookie.path}|${cookie.name}"
}
