// Stand-in for android-simple-tooltip (io.github.douglasjunior, not served): a popup shown next to an
// anchor view, with the app's content view or its text, shown by show(). The Builder takes the library's
// anchorView/text/contentView/gravity calls; its fields keep the short names that the library's builder
// code inlined into the app (TradeFragment) writes: h anchor, g text, e content view, f text-view id,
// j gravity, w background colour, A max width; the other fields are kept as given.
package io.github.douglasjunior.androidSimpleTooltip

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

class SimpleTooltip private constructor(private val builder: Builder) {
    class Builder(val context: Context) {
        @JvmField var h: View? = null
        @JvmField var g: CharSequence? = null
        @JvmField var e: View? = null
        @JvmField var f: Int = 0
        @JvmField var j: Int = Gravity.BOTTOM
        @JvmField var w: Int = 0
        @JvmField var A: Int = 0
        @JvmField var i: Int = 0
        @JvmField var l: Int = 0
        @JvmField var x: Int = 0
        @JvmField var y: Int = 0
        @JvmField var q: Float = 0f
        @JvmField var b = true
        @JvmField var c = true
        @JvmField var d = false
        @JvmField var k = false
        @JvmField var m = false
        @JvmField var n = false
        @JvmField var p = false
        @JvmField var z = false
        fun anchorView(view: View?) = apply { h = view }
        fun text(text: CharSequence?) = apply { g = text }
        fun contentView(view: View?, textViewId: Int) = apply { e = view; f = textViewId }
        fun gravity(gravity: Int) = apply { j = gravity }
        fun build() = SimpleTooltip(this)
    }

    private var popup: PopupWindow? = null
    val isShowing get() = popup?.isShowing == true

    /** Shows the tooltip by its anchor. */
    fun show() {
        val anchor = builder.h ?: return
        val content = builder.e ?: TextView(builder.context).apply { text = builder.g }
        if (builder.e != null && builder.f != 0) content.findViewById<TextView>(builder.f)?.text = builder.g
        popup = PopupWindow(content, if (builder.A > 0) builder.A else -2, -2, builder.k).apply {
            if (builder.w != 0) setBackgroundDrawable(ColorDrawable(builder.w))
            isOutsideTouchable = builder.b
            content.measure(0, 0)
            val yOff = if (builder.j == Gravity.TOP) -(anchor.height + content.measuredHeight) else 0
            anchor.post { if (anchor.windowToken != null) showAsDropDown(anchor, 0, yOff) }
        }
    }

    fun dismiss() { popup?.dismiss(); popup = null }
}
