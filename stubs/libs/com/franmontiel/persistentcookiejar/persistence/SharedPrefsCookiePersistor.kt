// Stand-in for PersistentCookieJar (not served): keeps persistent cookies in SharedPreferences.
package com.franmontiel.persistentcookiejar.persistence

import android.content.Context
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl

class SharedPrefsCookiePersistor(context: Context) {
    private val prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE)
    private fun key(c: Cookie) = "${if (c.secure) "https" else "http"}://${c.domain}${c.path}|${c.name}"

    fun loadAll(): List<Cookie> = prefs.all.mapNotNull { (key, value) ->
        val url = key.substringBefore('|').replace("://.", "://")
        // Cookies are stored as Set-Cookie text and parsed back here; the library stores them as
        // serialized cookie objects.
        runCatching { Cookie.parse(url.toHttpUrl(), value as String) }.getOrNull()
    }
    fun saveAll(cookies: Collection<Cookie>) = prefs.edit().apply { cookies.forEach { putString(key(it), it.toString()) } }.apply()
    fun removeAll(cookies: Collection<Cookie>) = prefs.edit().apply { cookies.forEach { remove(key(it)) } }.apply()
    fun clear() = prefs.edit().clear().apply()
}
