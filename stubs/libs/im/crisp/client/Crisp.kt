// Stand-in for the Crisp SDK's entry point (im.crisp.client, hosted chat, not served; parts of the SDK are
// in the tree): the application context and the main-thread runner its in-tree parts call.
package im.crisp.client

import android.content.Context
import android.os.Handler
import android.os.Looper

object Crisp {
    private var context: Context? = null
    private val main by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic fun configure(context: Context, websiteId: String?) { this.context = context.applicationContext }
    @JvmStatic fun getContext(): Context? = context
    @JvmStatic fun runOnUiThread(action: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run() else main.post(action)
    }
}
