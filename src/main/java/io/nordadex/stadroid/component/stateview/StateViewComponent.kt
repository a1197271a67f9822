/*
 * A view that starts as a white backdrop and is turned into a transparent overlay by setState,
 * which stores a ConstraintLayoutListener and lets it apply itself to this view. hide only makes
 * the view gone.
 */
package io.nordadex.stadroid.component.stateview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.exbito.app.R
import layout.ConstraintLayoutListener

class StateViewComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    var state: ConstraintLayoutListener? = null

    init {
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }

    fun hide() {
        this.visibility = GONE
    }

    companion object {
        @JvmStatic
        fun StateViewComponent.setState(
            state: ConstraintLayoutListener
        ) {
            this.setBackgroundColor(ContextCompat.getColor(this.context, R.color.transparent))
            this.visibility = VISIBLE
            this.state = state
            // Runs last, so anything applyTo changes overrides the background and visibility set
            // above.
            state.applyTo(this)
        }
    }
}
