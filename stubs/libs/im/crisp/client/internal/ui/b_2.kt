// Stand-in for a view class of the Crisp SDK's chat (hosted chat, not served) under the name the app's click dispatchers
// use (b_2), with the two click handlers they call (m, r). The stand-in chat shows no such view, so they do nothing.
// a_2: another such view, with the handler DispatchingClickListener (kind 2) calls (f).
package im.crisp.client.internal.ui

import android.view.View

class b_2 {
    companion object {
        @JvmStatic fun m(owner: b_2, view: View?) {}
        @JvmStatic fun r(owner: b_2, view: View?) {}
    }
}

class a_2 {
    companion object {
        @JvmStatic fun f(owner: a_2, view: View?) {}
    }
}
