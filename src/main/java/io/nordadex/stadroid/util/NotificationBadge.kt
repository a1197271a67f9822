package io.nordadex.stadroid.util

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import io.nordadex.stadroid.R

/**
 * A view showing a notification count badge.
 */
class NotificationBadge(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs, 0) {

    init {
        // Attaches the layout to this frame, so the lookups below can find notificationBadgeTv.
        FrameLayout.inflate(context, R.layout.custom_notification_indicator_layout, this)
    }

    /**
     * Shows the given count, or hides the badge when the count is not positive.
     */
    fun setNotificationCount(notificationCount: Int) {
        // A zero or negative count uses GONE, so the hidden badge takes no layout space.
        if (notificationCount <= 0) {
            findViewById<TextView>(R.id.notificationBadgeTv).visibility = View.GONE
            return
        }
        findViewById<TextView>(R.id.notificationBadgeTv).visibility = View.VISIBLE

        // Counts 1 to 9 show as digits. Ten or more show the nine_plus string.
        findViewById<TextView>(R.id.notificationBadgeTv).text = if (notificationCount < 10) notificationCount.toString() else context.resources.getString(R.string.nine_plus)
    }

}
