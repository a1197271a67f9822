// Stand-in for net.gotev uploadservice 4.x (not served): where uploads go (the app's HTTP stack).
package net.gotev.uploadservice

import android.app.Application
import net.gotev.uploadservice.network.HttpStack
import net.gotev.uploadservice.okhttp.OkHttpStackRequest
import okhttp3.OkHttpClient

object UploadServiceConfig {
    var defaultNotificationChannel: String? = null
    var isDebug = false
    internal var httpStack: HttpStack = object : HttpStack {
        private val client by lazy { OkHttpClient() }
        override fun newRequest(uploadId: String, method: String, url: String) = OkHttpStackRequest(uploadId, client, method, url)
    }

    /**
     * The context is ignored here, whereas the library keeps it to run uploads.
     */
    @JvmStatic fun initialize(context: Application, defaultNotificationChannel: String, debug: Boolean) {
        this.defaultNotificationChannel = defaultNotificationChannel; isDebug = debug
    }

    @JvmStatic fun setHttpStack(stack: HttpStack) { httpStack = stack }
}
