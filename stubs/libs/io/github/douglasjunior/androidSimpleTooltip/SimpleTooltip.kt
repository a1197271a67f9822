// Stand-in for android-simple-tooltip (io.github.douglasjunior, not served): a popup shown next to an
// anchor view, with the app's content view or its text, shown by show(). The Builder takes the library's
// public setters that the app calls; the settings the stand-in's popup does not draw are only kept.
package io.github.douglasjunior.androidSimpleTooltip

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

class SimpleTooltip private constructor(private val builder: Builder) {
    class Builder(val context: Context) {
        internal var anchorView: View? = null
        internal var text: CharSequence? = null
        internal var contentView: View? = null
        internal var textViewId = 0
        internal var gravity = Gravity.BOTTOM
        internal var dismissOnOutsideTouch = true
        internal var dismissOnInsideTouch = true
        internal var transparentOverlay = true
        internal var modal = false
        internal var animated = false
        internal var showArrow = true
        internal var focusable = false
        internal var overlayMatchParent = true
        internal var margin = -1f
        internal var overlayOffset = -1f
        fun anchorView(view: View?) = apply { anchorView = view }
        fun text(text: CharSequence?) = apply { this.text = text }
        fun contentView(view: View?, textViewId: Int) = apply { contentView = view; this.textViewId = textViewId }
        fun gravity(gravity: Int) = apply { this.gravity = gravity }
        fun dismissOnOutsideTouch(dismiss: Boolean) = apply { dismissOnOutsideTouch = dismiss }
        fun dismissOnInsideTouch(dismiss: Boolean) = apply { dismissOnInsideTouch = dismiss }
        fun transparentOverlay(transparent: Boolean) = apply { transparentOverlay = transparent }
        fun modal(modal: Boolean) = apply { this.modal = modal }
        fun animated(animated: Boolean) = apply { this.animated = animated }
        fun showArrow(show: Boolean) = apply { showArrow = show }
        fun focusable(focusable: Boolean) = apply { this.focusable = focusable }
        fun overlayMatchParent(matchParent: Boolean) = apply { overlayMatchParent = matchParent }
        fun margin(margin: Float) = apply { this.margin = margin }
        fun overlayOffset(offset: Float) = apply { overlayOffset = offset }
        fun build() = SimpleTooltip(this)
    }

    private var popup: PopupWindow? = null
    val isShowing get() = popup?.isShowing == true

    /** Shows the tooltip by its anchor. */
    fun show() {
        val anchor = builder.anchorView ?: return
        val content = builder.contentView ?: TextView(builder.context).apply { text = builder.text }
        if (builder.contentView != null && builder.textViewId != 0) content.findViewById<TextView>(builder.textViewId)?.text = builder.text
        popup = PopupWindow(content, -2, -2, builder.focusable).apply {
            // A tap inside the tooltip never dismisses it here, though dismissOnInsideTouch is
            // stored; the library dismisses on such a tap when that setting is true.
            isOutsideTouchable = builder.dismissOnOutsideTouch
            content.measure(0, 0)
            // Only Gravity.TOP lifts the popup above the anchor, and every other gravity drops it
            // below, unlike the library, which can also place it to the start, to the end or
            // centred on the anchor.
            val yOff = if (builder.gravity == Gravity.TOP) -(anchor.height + content.measuredHeight) else 0
            anchor.post { if (anchor.windowToken != null) showAsDropDown(anchor, 0, yOff) }
        }
    }

    fun dismiss() { popup?.dismiss(); popup = null }
}
