/*
 * Slides a floating view horizontally: on each animation frame the animated value becomes the
 * params' x and the window layout is reapplied.
 */
package floating.ticker

import android.animation.ValueAnimator
import android.view.View
import android.view.WindowManager

class LayoutParamsUpdater(
    val viewParams: WindowManager.LayoutParams,
    val windowManager: WindowManager,
    val view: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {

        // The animator must produce Int values, because any other value type makes this cast
        // throw.
        viewParams.x = animation.animatedValue as Int
        windowManager.updateViewLayout(view, viewParams)
    }

}
