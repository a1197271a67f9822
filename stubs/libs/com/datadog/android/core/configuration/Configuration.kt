// Stand-in for the Datadog Android SDK 1.x configuration (not served here): keeps what it is given.
package com.datadog.android.core.configuration

import com.datadog.android.rum.tracking.ViewTrackingStrategy

data class Credentials(val clientToken: String, val envName: String, val variant: String, val rumApplicationId: String?, val serviceName: String? = null)

class Configuration(val logsEnabled: Boolean, val tracesEnabled: Boolean, val crashReportsEnabled: Boolean, val rumEnabled: Boolean,
                    val viewTrackingStrategy: ViewTrackingStrategy?, val trackInteractions: Boolean) {
    class Builder(val logsEnabled: Boolean, val tracesEnabled: Boolean, val crashReportsEnabled: Boolean, val rumEnabled: Boolean) {
        private var strategy: ViewTrackingStrategy? = null
        private var interactions = false
        fun useViewTrackingStrategy(strategy: ViewTrackingStrategy) = apply { this.strategy = strategy }
        fun trackInteractions() = apply { interactions = true }
        /**
         * Unlike the SDK's builder, which also carries endpoints, batching and other feature
         * settings, build keeps only these six values.
         */
        fun build() = Configuration(logsEnabled, tracesEnabled, crashReportsEnabled, rumEnabled, strategy, interactions)
    }
}
