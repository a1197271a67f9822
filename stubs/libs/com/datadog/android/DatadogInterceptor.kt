// Stand-in for DatadogInterceptor (com.datadog.android, not served): traces nothing and sends nothing;
// every request goes on unchanged.
package com.datadog.android

import okhttp3.Interceptor
import okhttp3.Response

class DatadogInterceptor(val firstPartyHosts: List<String>) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
