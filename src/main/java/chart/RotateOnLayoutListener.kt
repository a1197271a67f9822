package chart

import android.view.View
import android.view.ViewGroup

import kotlin.math.abs

class RotateOnLayoutListener(private val view: View) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so that the layout requested below doesn't call back in and rotate the
        // view twice.
        v.removeOnLayoutChangeListener(this)
        val width = view.width
        val height = view.height
        view.rotation = 90F
        // Shifts the view by half the size difference. With integer division, 400x100 gives 150 on
        // the x axis and -150 on the y axis.
        view.translationX = ((width - height) / 2).toFloat()
        view.translationY = ((height - width) / 2).toFloat()
        val layoutParams = view.layoutParams as ViewGroup.LayoutParams
        // Width and height are swapped to fit the rotated orientation.
        layoutParams.width = height
        layoutParams.height = width
        view.layoutParams = layoutParams
        view.requestLayout()
    }
}
