// Stand-in for the WebEngage SDK (not served): its settings.
package com.webengage.sdk.android

class WebEngageConfig private constructor(val webEngageKey: String?, val debugMode: Boolean) {
    class Builder {
        private var key: String? = null
        private var debug = false
        fun setWebEngageKey(key: String?) = apply { this.key = key }
        fun setDebugMode(debug: Boolean) = apply { this.debug = debug }
        fun build() = WebEngageConfig(key, debug)
    }
}
