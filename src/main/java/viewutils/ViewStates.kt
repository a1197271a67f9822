package viewutils

import android.view.View

/** The view takes input again / no longer. */
fun View.enable() { isEnabled = true }
fun View.disable() { isEnabled = false }

/** The hint shown while the field has focus and is empty (Material's placeholder text). */
fun com.google.android.material.textfield.TextInputLayout.setFocusedHint(hint: CharSequence?) { placeholderText = hint }
