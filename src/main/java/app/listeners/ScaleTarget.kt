package app.listeners

import android.view.View

/** What ScaleUpdateListener scales when its kind is 0. */
interface ScaleTarget {
    val animatedView: View
}
