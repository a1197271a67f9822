/*
 * Turns each animation frame's float value into an equal X and Y scale. When kind is 0, the target
 * must be a ScaleTarget and its animatedView is scaled. For any other kind, the target must be a
 * View and its text_price_equal text view is scaled.
 */
package app.listeners

import android.animation.ValueAnimator
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.exbito.app.R

class ScaleUpdateListener(
    private val target: Any,
    private val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val value = animation.animatedValue as Float
                (target as ScaleTarget).animatedView.apply {
                    scaleX = value
                    scaleY = value
                }
            }
            else -> {
                val it = target as View
                // The text view is looked up by id on every frame, once for each axis.
                it.findViewById<AppCompatTextView>(R.id.text_price_equal).scaleX = animation.animatedValue as Float
                it.findViewById<AppCompatTextView>(R.id.text_price_equal).scaleY = animation.animatedValue as Float
            }
        }
    }
}
