// Stand-in for DatadogEventListener (com.datadog.android, not served): records and sends nothing.
package com.datadog.android

import okhttp3.Call
import okhttp3.EventListener

class DatadogEventListener : EventListener() {
    class Factory : EventListener.Factory {
        override fun create(call: Call): EventListener = DatadogEventListener()
    }
}
