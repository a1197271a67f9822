/*
 * Maps the collapse of a parent AppBarLayout onto this MotionLayout's progress. Once attached, it
 * registers itself for offset changes, but only when its direct parent is an AppBarLayout.
 */
package io.nordadex.stadroid.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.motion.widget.MotionLayout
import com.google.android.material.appbar.AppBarLayout

class CollapsibleToolbar(
    context: Context,
    attrs: AttributeSet?
) : MotionLayout(context, attrs, 0), AppBarLayout.OnOffsetChangedListener {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (parent as? AppBarLayout)?.addOnOffsetChangedListener(this)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Example: an offset of -50 with a 200 px scroll range gives progress 0.25; fully expanded
        // is 0 and fully collapsed is 1.
        val offset = -verticalOffset.toFloat()
        val range = appBarLayout?.totalScrollRange?.toFloat()!!
        progress = (offset / range).toFloat()
    }

}
