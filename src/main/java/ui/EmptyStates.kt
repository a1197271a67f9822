package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.exbito.app.R

/** Hides this list and shows the empty-state view (R.layout.empty_state_view) in its place; returns it. */
fun View.showEmptyState(): View = showStateView(R.layout.empty_state_view)

/** Hides this list (with the swipe-to-refresh around it) and shows [layout] in its place, instead of the state shown there; returns it. */
fun View.showStateView(layout: Int): View {
    val list = parent as? SwipeRefreshLayout ?: this
    val parent = list.parent as ViewGroup
    list.visibility = View.GONE
    parent.findViewWithTag<View>(EMPTY_STATE)?.let { parent.removeView(it) }
    val state = LayoutInflater.from(context).inflate(layout, parent, false).apply { tag = EMPTY_STATE }
    parent.addView(state, parent.indexOfChild(list) + 1, (list.layoutParams as? LinearLayout.LayoutParams)?.let { LinearLayout.LayoutParams(it) } ?: state.layoutParams)
    return state
}

/** Shows this list again and hides the state view of [showStateView]. */
fun View.hideEmptyState() {
    val list = parent as? SwipeRefreshLayout ?: this
    visibility = View.VISIBLE
    list.visibility = View.VISIBLE
    (list.parent as? ViewGroup)?.findViewWithTag<View>(EMPTY_STATE)?.visibility = View.GONE
}

private const val EMPTY_STATE = "empty_state"
