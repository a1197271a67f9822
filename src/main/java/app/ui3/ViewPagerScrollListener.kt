package app.ui3

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import kotlin.jvm.internal.Ref

class ViewPagerScrollListener(
    val previousValue: Ref.IntRef, // Holds integer state between ViewPager scroll
    // updates
    val viewPager: ViewPager2 // The ViewPager2 instance being scrolled
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Called when an animation frame is updated.
     *
     * @param animation The [ValueAnimator] triggering the update.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val currentValue = animation.animatedValue as Int
        // The sign is flipped: an animated value going from 100 to 130 gives dx -30, which adds 30
        // to accumulatedOffset.
        val dx = -(currentValue - previousValue.element).toFloat()
        // Only applies while a fake drag is in progress; ViewPager2 scrolls whole pixels and carries
        // the fraction to the next frame.
        viewPager.fakeDragBy(dx)

        // This is updated even when not dragging, so the next delta starts from this frame.
        previousValue.element = currentValue
    }
}
