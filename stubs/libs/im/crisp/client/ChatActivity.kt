// Stand-in for the Crisp SDK's chat screen (hosted chat, not served): an empty screen that can be
// opened and closed, and the window-insets handler the app calls by the name it uses (s).
package im.crisp.client

import android.view.View
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity

class ChatActivity : AppCompatActivity() {
    companion object {
        /** Pads [frame] by the system-window insets and hands the insets on. */
        @JvmStatic fun s(frame: FrameLayout, view: View, insets: WindowInsets): WindowInsets {
            @Suppress("DEPRECATION")
            frame.setPadding(insets.systemWindowInsetLeft, insets.systemWindowInsetTop, insets.systemWindowInsetRight, insets.systemWindowInsetBottom)
            return insets
        }
    }
}
