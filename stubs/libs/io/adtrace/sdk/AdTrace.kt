// Stand-in for the AdTrace SDK (io.adtrace, hosted attribution, not served): keeps the configuration, the
// resumed state and the tracked events in memory; nothing is sent.
package io.adtrace.sdk

import android.content.Context

class AdTraceConfig(val context: Context, val appToken: String?, val environment: String)

class AdTraceEvent(val eventToken: String?) {
    val parameters = LinkedHashMap<String, String?>()
    fun addEventParameter(key: String, value: String?) { parameters[key] = value }
}

object AdTrace {
    var config: AdTraceConfig? = null; private set
    var isResumed = false; private set
    val events = ArrayList<AdTraceEvent>()
    @JvmStatic fun onCreate(config: AdTraceConfig) { this.config = config }
    @JvmStatic fun onResume() { isResumed = true }
    @JvmStatic fun onPause() { isResumed = false }
    @JvmStatic fun trackEvent(event: AdTraceEvent) { synchronized(events) { events += event } }
}
