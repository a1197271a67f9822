/*
 * Small helpers that set a view's enabled flag on or off.
 */
package extensions

import android.view.View

fun View.enableView() { isEnabled = true }

fun View.disableView() { isEnabled = false }
