// Stand-in for the Datadog Android SDK 1.x RUM monitor (not served here): registered, records nothing.
package com.datadog.android.rum

class RumMonitor {
    class Builder { fun build() = RumMonitor() }
}

object GlobalRum {
    var monitor: RumMonitor? = null
    fun registerIfAbsent(monitor: RumMonitor): Boolean = if (this.monitor == null) { this.monitor = monitor; true } else false
}
