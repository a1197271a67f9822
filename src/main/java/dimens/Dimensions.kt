/*
 * Gives context, view, fragment and plain-function forms of dp-to-pixel conversion, and all of
 * them except Int.dpToPx end in ViewInflater.dpToPx on a context.
 */
package dimens

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.ext.dpToPx as systemDpToPx
import views.ViewInflater

/** [dp] density-independent pixels in whole pixels on this context's display. */
fun Context.dpToPx(dp: Int): Int = ViewInflater.dpToPx(this, dp)
fun Context.dpToPx(dp: Float): Int = ViewInflater.dpToPx(this, dp)
fun View.dpToPx(dp: Int): Int = context.dpToPx(dp)
fun Fragment.dpToPx(dp: Int): Int = requireContext().dpToPx(dp)
/**
 * Renamed on the JVM because it would otherwise clash with Context.dpToPx(Int), which compiles to
 * the same static signature.
 */
@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)
fun Int.dpToPx(): Int = systemDpToPx()
