package views

import android.content.Context
import android.util.TypedValue

object ViewInflater {
    /** dp in pixels on this context's display. */
    @JvmStatic
    fun dp(context: Context, dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
