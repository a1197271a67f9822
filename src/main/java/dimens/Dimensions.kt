package dimens

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment

/** [dp] density-independent pixels in whole pixels on this context's display. */
fun Context.dpToPx(dp: Int): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
fun Context.dpToPx(dp: Float): Int = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
fun View.dpToPx(dp: Int): Int = context.dpToPx(dp)
fun Fragment.dpToPx(dp: Int): Int = requireContext().dpToPx(dp)
@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)
fun Int.dpToPx(): Int = (this * android.content.res.Resources.getSystem().displayMetrics.density + 0.5f).toInt()
