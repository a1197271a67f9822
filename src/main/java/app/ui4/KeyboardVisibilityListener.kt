/*
 * At construction, the listener attaches itself to the activity content's first child. On each
 * layout pass it takes the part of the root height lying outside the visible window frame,
 * converts that to dp and treats anything over 200 dp as an open keyboard. The callback fires on
 * the first pass and afterwards only when that state flips.
 */
package app.ui4

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import java.util.HashMap

class KeyboardVisibilityListener(
    activity: Activity,
    private var callback: ((Boolean) -> Unit)?
) : ViewTreeObserver.OnGlobalLayoutListener {

    companion object {
        private val listenersByCallback: HashMap<(Boolean) -> Unit, KeyboardVisibilityListener> =
            hashMapOf()
    }

    private val density: Float
    private val contentView: View
    /**
     * Null means nothing has been reported yet, so the first layout pass always reaches the
     * callback.
     */
    private var keyboardOpen: Boolean? = null

    init {
        contentView = (activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup)
            .getChildAt(0)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(this)
        density = activity.resources.displayMetrics.density
    }

    override fun onGlobalLayout() {
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)

        // Get screen height
        val height = contentView.rootView.height

        // Get keyboard height
        val keyboardHeight = height - (rect.bottom - rect.top)

        // Calculate dp
        val dp = keyboardHeight / density

        // Detect if keyboard is open based on threshold
        val isKeyboardOpen = dp > 200

        // Invoke callback if it's set and keyboard status has changed
        callback?.takeIf { keyboardOpen == null || isKeyboardOpen != keyboardOpen }?.let {
            keyboardOpen = isKeyboardOpen
            it.invoke(isKeyboardOpen)
        }

    }
}
