package viewutils

import android.view.View

/** The view takes input again / no longer. */
fun View.enable() { isEnabled = true }
fun View.disable() { isEnabled = false }
