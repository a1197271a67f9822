package views

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel

fun View.show() { visibility = View.VISIBLE }
fun View.hide() { visibility = View.GONE }
@JvmName("showView")
fun show(view: View) = view.show()
@JvmName("hideView")
fun hide(view: View) = view.hide()

fun View.showLoading() = ViewUtils.showLoading(this)
fun View.hideLoading() = ViewUtils.hideLoading(this)
fun View.showToast(model: ToastNotificationModel) = ViewUtils.showToast(this, model)

/** The text in the colour resource [colorRes]. */
fun TextView.setTextColorRes(colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))
