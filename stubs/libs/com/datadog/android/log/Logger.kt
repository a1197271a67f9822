// Stand-in for the Datadog Android SDK 1.x logger (not served here): keeps tags, attributes and the
// messages logged in memory, and writes to logcat when asked to.
package com.datadog.android.log

import android.util.Log

class Logger(val name: String?, val logcat: Boolean) {
    val tags = mutableListOf<String>()
    val attributes = mutableMapOf<String, Any?>()
    val messages = mutableListOf<Pair<Int, String>>()

    fun addTag(key: String, value: String) { tags.add("$key:$value") }
    fun addAttribute(key: String, value: Any?) { attributes[key] = value }
    fun d(message: String) = log(Log.DEBUG, message)
    fun i(message: String) = log(Log.INFO, message)
    fun e(message: String) = log(Log.ERROR, message)
    fun e(message: String, throwable: Throwable?) = log(Log.ERROR, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    private fun log(level: Int, message: String) {
        messages.add(level to message)
        if (logcat) Log.println(level, name ?: "Datadog", message)
    }

    class Builder {
        private var name: String? = null
        private var logcat = false
        /**
         * Like setDatadogLogsEnabled and setBundleWithTraceEnabled, this drops its argument in
         * this stub, while the Datadog SDK builder applies each one to the loggers it builds.
         */
        fun setNetworkInfoEnabled(enabled: Boolean) = this
        fun setLogcatLogsEnabled(enabled: Boolean) = apply { logcat = enabled }
        fun setDatadogLogsEnabled(enabled: Boolean) = this
        fun setBundleWithTraceEnabled(enabled: Boolean) = this
        fun setLoggerName(name: String) = apply { this.name = name }
        fun build() = Logger(name, logcat)
    }
}
