// Stand-in for two click handlers of the Crisp SDK (not served) that the SDK's merged click listener
// im.crisp.client.internal.u.i_2 calls (kinds 0 and 1): b_2.i(b, view), d_2.g(d, view). The chat UI
// is the SDK's, so they do nothing here. The app's click dispatchers (app.ui.click, app.listeners.ClickHandler)
// call the SDK's other handlers of the same classes: b_2.n/j/e, d_2.h, a_2.e.
package im.crisp.client.internal.u

import android.view.View

open class b_2 { companion object { @JvmStatic fun i(b: b_2, view: View) {}; @JvmStatic fun n(b: b_2, view: View) {}; @JvmStatic fun j(b: b_2, view: View) {}; @JvmStatic fun e(b: b_2, view: View) {} } }

open class d_2 { companion object { @JvmStatic fun g(d: d_2, view: View) {}; @JvmStatic fun h(d: d_2, view: View) {} } }

open class a_2 { companion object { @JvmStatic fun e(a: a_2, view: View) {} } }
