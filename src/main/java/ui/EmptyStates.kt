package ui

import android.view.View
import android.view.ViewGroup
import views.ViewUtils

/** Hides this list and shows the empty-state view (R.layout.empty_state_view) in its parent, added once; returns it. */
fun View.showEmptyState(): View {
    val parent = parent as ViewGroup
    visibility = View.GONE
    val empty = parent.findViewWithTag<View>(EMPTY_STATE) ?: ViewUtils.inflateEmptyState(parent).also { it.tag = EMPTY_STATE; parent.addView(it) }
    return empty.apply { visibility = View.VISIBLE }
}

/** Shows this list again and hides the empty-state view of [showEmptyState]. */
fun View.hideEmptyState() {
    visibility = View.VISIBLE
    (parent as? ViewGroup)?.findViewWithTag<View>(EMPTY_STATE)?.visibility = View.GONE
}

private const val EMPTY_STATE = "empty_state"
