package ui

import android.view.View

/** A button that takes clicks again / no longer. */
fun View.enableButton() { isEnabled = true }
fun View.disableButton() { isEnabled = false }
