/*
 * Kotlin extensions and Java-named top-level forms for visibility, loading, toasts, text colour,
 * keyboard hiding, layout direction and debouncing. Most of them delegate to ViewUtils. The
 * @JvmName pairs are needed because an extension and a plain function taking the same type would
 * otherwise share one JVM signature.
 */
package views

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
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
@JvmName("showToastOn")
fun showToast(view: View, model: ToastNotificationModel) = view.showToast(model)

/** The text in the colour resource [colorRes]. */
fun TextView.setTextColorRes(colorRes: Int) = setTextColor(ContextCompat.getColor(context, colorRes))

@JvmName("showViewOf") fun View.showView() = show()
@JvmName("hideViewOf") fun View.hideView() = hide()
val Context.isRtl: Boolean get() = ViewUtils.isRtl(this)
@JvmName("isRtlLayout")
fun Context.isRtl() = ViewUtils.isRtl(this)
/**
 * Hides the soft keyboard of the window this view is attached to; flag 0 asks for no extra hide
 * options.
 */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}
fun Fragment.hideKeyboard() = view?.hideKeyboard()
/**
 * With nothing focused, the decor view still supplies the window token.
 */
fun Activity.hideKeyboard() = (currentFocus ?: window.decorView).hideKeyboard()

/** [action] with the last value once [waitMs] have passed without a newer one. */
fun <T> debounce(waitMs: Long, scope: CoroutineScope, action: (T) -> Unit): (T) -> Unit {
    var job: Job? = null
    // Each call cancels the pending launch, so only a value left alone for waitMs reaches action.
    // For example, values at 0 and 200 ms with waitMs 300 run action once, at 500 ms, with the
    // second value. The job lives in this closure, so each returned function keeps its own timer.
    return { value -> job?.cancel(); job = scope.launch { delay(waitMs); action(value) } }
}

/** The badge offsets of the transactions history, in whole pixels. */
fun android.content.Context.dpToSp(dp: Float): Int = android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
