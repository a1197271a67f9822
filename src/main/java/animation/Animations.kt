package animation

import android.view.View

/** Fades the view in from transparent. */
fun View.animateIn() {
    alpha = 0f
    animate().alpha(1f).start()
}
