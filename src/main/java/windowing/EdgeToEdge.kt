package windowing

import android.view.Window
import androidx.core.view.WindowCompat

object EdgeToEdge {
    /** Lays the window's content behind the system bars (edge to edge) or within them. */
    fun apply(window: Window, edgeToEdge: Boolean) = WindowCompat.setDecorFitsSystemWindows(window, !edgeToEdge)
}
