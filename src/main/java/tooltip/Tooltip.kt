package tooltip

import android.content.Context
import android.view.Gravity
import android.view.View
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip

/**
 * SimpleTooltip under the names the screens set on its builder. build() hands the anchor, text,
 * content view and gravity on to SimpleTooltip.Builder; the stand-in draws nothing more.
 */
class Tooltip private constructor(private val tooltip: SimpleTooltip) {
    class Builder(val context: Context) {
        var anchorView: View? = null
        var text: CharSequence? = null
        var contentView: View? = null
        var textViewId = 0
        var gravity = Gravity.BOTTOM
        var arrowDirection = 0
        var backgroundColor = 0
        var animated = false
        var transparentOverlay = true
        var modal = false
        var showArrow = true
        var focusable = false
        var includeShadow = true
        var overlayMatchParent = true
        var dismissOnInsideTouch = true
        var dismissOnOutsideTouch = true
        var maxWidth = 0f
        var margin = 0f
        var padding = 0f
        var arrowWidth = 0f
        var arrowHeight = 0f
        var overlayOffset = 0f

        fun build() = Tooltip(SimpleTooltip.Builder(context).also {
            it.anchorView(anchorView).text(text).contentView(contentView, textViewId).gravity(gravity)
        }.build())
    }

    fun show() = tooltip.show()

    fun dismiss() = tooltip.dismiss()
}
