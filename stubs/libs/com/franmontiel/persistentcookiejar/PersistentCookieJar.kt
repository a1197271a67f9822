// Stand-in for PersistentCookieJar (com.franmontiel, not served): an OkHttp cookie jar that keeps cookies
// in memory and, the persistent ones, in SharedPreferences across restarts.
package com.franmontiel.persistentcookiejar

import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class PersistentCookieJar(private val cache: SetCookieCache, private val persistor: SharedPrefsCookiePersistor) : CookieJar {
    init { cache.addAll(persistor.loadAll()) }

    @Synchronized override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cache.addAll(cookies)
        persistor.saveAll(cookies.filter { it.persistent })
    }

    @Synchronized override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val expired = cache.removeIf { it.expiresAt < now }
        persistor.removeAll(expired)
        return cache.all().filter { it.matches(url) }
    }

    @Synchronized fun clear() { cache.clear(); persistor.clear() }
}
