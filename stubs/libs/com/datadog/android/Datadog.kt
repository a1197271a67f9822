// Stand-in for the Datadog Android SDK 1.x (com.datadoghq:dd-sdk-android, not served here): the calls
// the Application makes (initialize, user info; the logger and RUM monitor in their packages), kept
// in memory; nothing is sent and no clock is synchronized.
package com.datadog.android

import android.content.Context
import com.datadog.android.core.configuration.Configuration
import com.datadog.android.core.configuration.Credentials
import com.datadog.android.privacy.TrackingConsent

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
