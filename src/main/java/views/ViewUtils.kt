package views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicatorSpec
import com.google.android.material.progressindicator.IndeterminateDrawable
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import ui.hideEmptyState
import ui.showEmptyState
import io.nordadex.stadroid.component.toastnotification.ToastNotificationModel

/** View helpers the screens share: visibility, loading buttons, keyboard, toasts and layout direction. */
object ViewUtils {
    @JvmStatic fun show(view: View) { view.visibility = View.VISIBLE }
    @JvmStatic fun hide(view: View) { view.visibility = View.GONE }
    @JvmStatic fun showView(view: View) = show(view)
    @JvmStatic fun hideView(view: View) = hide(view)
    /** The list is empty: its empty state (R.layout.empty_state_view) shows in its place. */
    @JvmStatic fun showEmptyState(view: View) { view.showEmptyState() }
    /** The list's data arrived: the list shows again (and any state view of ui.showStateView goes). */
    @JvmStatic fun hideStateView(view: View) = view.hideEmptyState()
    /** Sets [view]'s visibility and returns [root]'s view [nextId] (the row helpers chain these; [name] is the checked view's name). */
    @JvmStatic fun setVisibilityAndFind(view: View, name: String, visibility: Int, root: View, nextId: Int): View { view.visibility = visibility; return root.findViewById(nextId) }
    @JvmStatic fun enable(view: View) { view.isEnabled = true }
    @JvmStatic fun disable(view: View) { view.isEnabled = false }
    @JvmStatic fun disableButton(view: View) = disable(view)

    /** A button shows a spinning progress icon and takes no clicks until [hideProgress]. */
    @JvmStatic
    fun showProgress(button: MaterialButton) {
        val spec = CircularProgressIndicatorSpec(button.context, null)
        button.icon = IndeterminateDrawable.createCircularDrawable(button.context, spec)
        button.isEnabled = false
    }
    @JvmStatic
    fun hideProgress(button: MaterialButton) {
        button.icon = null
        button.isEnabled = true
    }
    @JvmStatic fun animateTap(button: MaterialButton) = showProgress(button)
    @JvmStatic fun resetButton(button: MaterialButton) = hideProgress(button)
    @JvmStatic fun stopLoading(button: MaterialButton) = hideProgress(button)
    @JvmStatic fun finishLoading(button: MaterialButton) = hideProgress(button)

    /** A button goes into its loading state; a container (a chart, a module's frame) shows a progress indicator
     *  inside it until it is loaded, and stays shown; any other view (a loading overlay) is shown, then hidden. */
    @JvmStatic fun showLoading(view: View) = when (view) {
        is MaterialButton -> showProgress(view)
        is RecyclerView -> show(view)  // a list holds only its rows' item views: a child of its own breaks its layout
        is ViewGroup -> { show(view); if (view.findViewWithTag<View>(LOADING) == null) view.addView(android.widget.ProgressBar(view.context).apply { tag = LOADING }) else Unit }
        else -> show(view)
    }
    @JvmStatic fun hideLoading(view: View) = when (view) {
        is MaterialButton -> hideProgress(view)
        is ViewGroup -> view.findViewWithTag<View>(LOADING)?.let { (it.parent as ViewGroup).removeView(it) } ?: Unit
        else -> hide(view)
    }
    private const val LOADING = "loading"

    @JvmStatic
    fun showProgressButton(button: MaterialButton, text: String, progress: View) {
        button.text = text
        button.isEnabled = false
        progress.visibility = View.VISIBLE
    }
    @JvmStatic
    fun hideProgressButton(button: MaterialButton, text: String, progress: View) {
        button.text = text
        button.isEnabled = true
        progress.visibility = View.GONE
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic fun clearError(layout: TextInputLayout) { layout.error = null }
    @JvmStatic fun scrollToTop(recyclerView: RecyclerView?) { recyclerView?.scrollToPosition(0) }
    @JvmStatic
    fun configureRecyclerView(recyclerView: RecyclerView) {
        if (recyclerView.layoutManager == null) recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }
    @JvmStatic
    fun inflateEmptyState(parent: ViewGroup): View = LayoutInflater.from(parent.context).inflate(R.layout.empty_state_view, parent, false)

    /** The model's title and description over [view], for its duration (milliseconds). */
    @JvmStatic
    fun showToast(view: View, model: ToastNotificationModel) {
        val text = listOfNotNull(model.titleText, model.descriptionText).joinToString("\n")
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).setDuration(model.duration ?: 7000).show()
    }
    @JvmStatic fun showToastNotification(view: View, model: ToastNotificationModel) = showToast(view, model)
    @JvmStatic fun showSuccess(view: View, message: String?) = Snackbar.make(view, message ?: "", Snackbar.LENGTH_LONG).show()
    @JvmStatic fun showError(view: View, message: String?) = showSuccess(view, message)

    @JvmStatic fun isRtl(context: Context) = context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    @JvmStatic fun isPersianLocale(context: Context) = context.resources.configuration.locales[0].language == "fa"
    @JvmStatic fun isFarsiLocale(context: Context) = isPersianLocale(context)
    /** Coin names are shown in the app's language rather than as symbols unless it is English. */
    @JvmStatic fun usesLocalizedNames(context: Context) = context.resources.configuration.locales[0].language != "en"
    @JvmStatic fun isTablet(context: Context) = context.resources.configuration.smallestScreenWidthDp >= 600
    @JvmStatic fun isLargeScreen(context: Context) = isTablet(context)
    @JvmStatic fun inflateView(inflater: ViewGroup, layout: Int, root: ViewGroup?, attach: Boolean): View =
        LayoutInflater.from(inflater.context).inflate(layout, root, attach)
    @JvmStatic fun convertDpToPx(context: Context, dp: Float): Int = ViewInflater.dpToPx(context, dp)
}
