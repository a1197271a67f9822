package units

import android.content.Context
import androidx.fragment.app.Fragment
import dimens.dpToPx

// Density-independent pixels to whole pixels, under the names the gift-card and security-log screens use (ContextUnits: the depth screen).
fun Fragment.toPx(dp: Int): Int = requireContext().dpToPx(dp)
fun Context.dp2px(dp: Float): Int = dpToPx(dp)
