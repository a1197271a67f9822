// Stand-in for PersistentCookieJar (not served): the in-memory cookies, one per name, domain and path.
package com.franmontiel.persistentcookiejar.cache

import okhttp3.Cookie

class SetCookieCache {
    private val cookies = LinkedHashMap<String, Cookie>()
    private fun key(c: Cookie) = "${if (c.secure) "https" else "http"}://${c.domain}${c.path}|${c.name}"
    fun addAll(newCookies: Collection<Cookie>) = newCookies.forEach { cookies[key(it)] = it }
    fun all(): List<Cookie> = cookies.values.toList()
    fun removeIf(test: (Cookie) -> Boolean): List<Cookie> =
        cookies.values.filter(test).also { gone -> gone.forEach { cookies.remove(key(it)) } }
    fun clear() = cookies.clear()
}
