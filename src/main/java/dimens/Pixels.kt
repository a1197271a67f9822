package dimens

import androidx.fragment.app.Fragment

/** [dp] density-independent pixels in pixels, as a size (corner radii and the like). */
fun Fragment.toPixel(dp: Int): Float = dpToPx(dp).toFloat()
