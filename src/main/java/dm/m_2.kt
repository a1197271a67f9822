package dm

import android.app.Application

/**
 * Entry of the in-tree Talsano surveys SDK, under the name its callers use: c(app) starts it, b/e
 * report a screen (fragment) shown and left, f() ends the user's session on logout.
 */
object m_2 {
    var application: Application? = null
    val screens = mutableListOf<String>()

    @JvmStatic fun c(app: Application) { application = app }

    @JvmStatic fun b(screen: String) { screens.add(screen) }

    @JvmStatic fun e(screen: String) { screens.remove(screen) }

    @JvmStatic fun f() { screens.clear() }
}
