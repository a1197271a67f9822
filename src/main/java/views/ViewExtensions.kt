package views

import android.view.View

fun View.show() { visibility = View.VISIBLE }
fun View.hide() { visibility = View.GONE }
@JvmName("showView")
fun show(view: View) = view.show()
@JvmName("hideView")
fun hide(view: View) = view.hide()
