// Stand-in for firebase-perf (not served): runs the call; no timing is recorded or sent.
package com.google.firebase.perf.network

import okhttp3.Call
import okhttp3.Response

object FirebasePerfOkHttpClient {
    @JvmStatic fun execute(call: Call): Response = call.execute()
}
