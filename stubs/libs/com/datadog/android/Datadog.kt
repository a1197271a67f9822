// Stand-in for the Datadog Android SDK 1.x (com.datadoghq:dd-sdk-android, not served here): the calls
// the app makes (initialize, user info, logger, RUM monitor, OkHttp interceptor and event listener),
// kept in memory; nothing is sent and no clock is synchronized.
package com.datadog.android

import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.Response

object Datadog {
    var credentials: Credentials? = null
    var userInfo: Map<String, Any?> = emptyMap()

    fun initialize(context: Context, credentials: Credentials, configuration: Configuration, trackingConsent: TrackingConsent) {
        if (this.credentials == null) this.credentials = credentials
    }

    fun isInitialized() = credentials != null

    fun setUserInfo(id: String? = null, name: String? = null, email: String? = null, extraInfo: Map<String, Any?> = emptyMap()) {
        userInfo = mapOf("id" to id, "name" to name, "email" to email) + extraInfo
    }
}

/** Traces requests to the first-party hosts; here it only passes each request on. */
class DatadogInterceptor(val firstPartyHosts: List<String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

class DatadogEventListener : EventListener() {
    class Factory : EventListener.Factory {
        override fun create(call: Call): EventListener = DatadogEventListener()
    }
}
