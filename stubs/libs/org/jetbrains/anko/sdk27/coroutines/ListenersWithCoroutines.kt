// Stand-in for anko (org.jetbrains.anko sdk27 coroutines, not served): a ViewGroup hierarchy-change listener
// set up with a builder; each handler runs later on the main thread, as a coroutine launched there would.
package org.jetbrains.anko.sdk27.coroutines

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

fun ViewGroup.onHierarchyChangeListener(init: HierarchyChangeListenerBuilder.() -> Unit) =
    setOnHierarchyChangeListener(HierarchyChangeListenerBuilder().apply(init))

class HierarchyChangeListenerBuilder : ViewGroup.OnHierarchyChangeListener {
    private val main = Handler(Looper.getMainLooper())
    private var added: ((View?, View?) -> Unit)? = null
    private var removed: ((View?, View?) -> Unit)? = null

    fun onChildViewAdded(handler: (parent: View?, child: View?) -> Unit) { added = handler }
    fun onChildViewRemoved(handler: (parent: View?, child: View?) -> Unit) { removed = handler }
    override fun onChildViewAdded(parent: View?, child: View?) { added?.let { main.post { it(parent, child) } } }
    override fun onChildViewRemoved(parent: View?, child: View?) { removed?.let { main.post { it(parent, child) } } }
}
