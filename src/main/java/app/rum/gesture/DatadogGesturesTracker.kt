/*
 * Hooks gesture tracking into a window by replacing its callback with a wrapper that forwards to
 * the previous callback and feeds a GesturesListener. detach undoes this only when the current
 * callback is that wrapper. Trackers compare by their target arrays' contents.
 */
package app.rum.gesture

import android.content.Context
import android.view.Window
import app.rum.listener.GesturesListener
import java.lang.ref.WeakReference
import app.rum.target.GestureTarget

/**
 * Tracks gestures on a window by wrapping its callback together with a gestures listener.
 *
 * @param targets the targets handed to the gestures listener
 */
class DatadogGesturesTracker(val targets: Array<GestureTarget>) : GesturesTracker {
    override fun attach(window: Window?, context: Context) {
        if (window == null) return
        // A no-op stands in for a missing callback so the wrapper always has a delegate.
        val delegate = window.callback ?: NoOpWindowCallback()
        val gesturesListener = GesturesListener(
            context = context,
            targets = WindowTargets(
                WeakReference(window),
                targets
            )
        )
        window.callback = WindowCallbackWrapper(delegate, gesturesListener)
    }

    override fun detach(window: Window?, context: Context) {
        if (window == null) return
        val callback = window.callback
        if (callback is WindowCallbackWrapper) {
            val delegateCallback = callback.delegate
                .takeIf { it !is NoOpWindowCallback }
            window.callback = delegateCallback
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DatadogGesturesTracker

        if (!targets.contentEquals(other.targets)) return false

        return true
    }

    override fun hashCode(): Int {
        return targets.contentHashCode()
    }

    override fun toString(): String {
        val targetNames = targets.joinToString()
        return "DatadogGesturesTracker($targetNames)"
    }
}
