package app.ui3

import android.animation.ValueAnimator
import android.os.SystemClock
import android.view.MotionEvent
import androidx.viewpager2.widget.ViewPager2
import aw.AnimationState

class ViewPagerScrollListener(
    val previousValue: AnimationState, // Holds integer state between ViewPager scroll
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
        val rvq = viewPager.q

        // Only apply the offset while a drag is in progress
        if (rvq.scrollState.isDragging) {
            // Accumulate the requested scroll offset
            rvq.accumulatedOffset -= dx
            // Calculate the difference between accumulated offset and last rounded offset
            val roundedOffset =
                Math.round(
                    rvq.accumulatedOffset -
                rvq.lastRoundedOffset
                )
            // Only whole pixels are scrolled and the fraction stays pending. With accumulated 10.6
            // and last 10, this scrolls 1 and sets last to 11, so -0.4 carries to the next frame.
            rvq.lastRoundedOffset = rvq.lastRoundedOffset + roundedOffset
            val currentTime = SystemClock.uptimeMillis() // Get the current uptime in milliseconds
            // Orientation 0 is the layout manager's horizontal constant.
            val isHorizontal = rvq.layoutManager.getOrientation() == 0 // Check if the layout is horizontal
            val offsetX = if (isHorizontal) roundedOffset else 0
            val offsetY = if (isHorizontal) 0 else roundedOffset
            var relativeX = 0f
            var relativeY = 0f
            if (isHorizontal) {
                // The event position is the total accumulated offset, so the velocity tracker sees
                // one continuous coordinate.
                relativeX = rvq.accumulatedOffset
            } else {
                relativeY = rvq.accumulatedOffset
            }
            // Scroll the RecyclerView by the calculated offsets
            rvq.recyclerView.scrollBy(offsetX, offsetY)
            // Create a MotionEvent representing the scroll action
            val scrollEvent =
                MotionEvent.obtain(
                    /* downTime= */ rvq.downTime,
                    /* eventTime= */ currentTime, /* action= */
                    MotionEvent.ACTION_MOVE,
                    /* x= */ relativeX,
                    /* y= */ relativeY, /* metaState= */
                    0
                )
            // Add the MotionEvent to the VelocityTracker to track scrolling velocity
            rvq.velocityTracker.addMovement(scrollEvent)
            // Recycle the MotionEvent to free up resources
            scrollEvent.recycle()
        }

        // This is updated even when not dragging, so the next delta starts from this frame.
        previousValue.element = currentValue
    }
}
