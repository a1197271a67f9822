/*
 * Wraps Material Snackbar and InputMethodManager behind static entry points that Java can call.
 * Every message overload except showWithAction ends in one of two show methods. The resource form
 * resolves the string through the view's context, and the text form shows a long snackbar, so the
 * error, success and info variants look the same. The checked overloads throw before showing
 * anything when their first view is null. The keyboard helpers hide or show the soft input, and
 * hideKeyboard runs its callback after the hide request.
 */
package app.widget

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.google.android.material.snackbar.Snackbar

/** The snackbars the screens show (messages, errors, successes) and the keyboard helpers that go with them. */
object SnackbarHelper {
    /**
     * A null message becomes an empty string, so Snackbar.make never receives null text.
     */
    @JvmStatic fun show(view: View, message: CharSequence?) = Snackbar.make(view, message ?: "", Snackbar.LENGTH_LONG).show()
    /**
     * The resource is resolved with getString on the view's context, so an unknown id throws
     * Resources.NotFoundException before any snackbar is made.
     */
    @JvmStatic fun show(view: View, messageRes: Int) = show(view, view.context.getString(messageRes))
    /**
     * Same as show(view, messageRes) with the arguments swapped, for callers that pass the
     * resource first.
     */
    @JvmStatic fun show(messageRes: Int, view: View) = show(view, messageRes)

    @JvmStatic fun showError(view: View, message: CharSequence?) = show(view, message)
    @JvmStatic fun showError(view: View, messageRes: Int) = show(view, messageRes)
    @JvmStatic fun showSuccess(view: View, message: CharSequence?) = show(view, message)
    @JvmStatic fun showSuccess(view: View, messageRes: Int) = show(view, messageRes)
    @JvmStatic fun showMessage(view: View, message: CharSequence?) = show(view, message)
    @JvmStatic fun showMessage(view: View, messageRes: Int) = show(view, messageRes)
    @JvmStatic fun showSnackbar(view: View, message: CharSequence?) = show(view, message)
    @JvmStatic fun showSnackbar(view: View, messageRes: Int) = show(view, messageRes)
    @JvmStatic fun showErrorSnackbar(view: View, message: CharSequence?) = show(view, message)
    @JvmStatic fun showErrorSnackbar(view: View, messageRes: Int) = show(view, messageRes)
    @JvmStatic fun showInfo(view: View, message: CharSequence?) = show(view, message)
    @JvmStatic fun showErrorText(view: View, message: CharSequence?) = show(view, message)
    @JvmStatic fun showErrorMessage(view: View, message: CharSequence?) = show(view, message)
    @JvmStatic fun showInfoText(view: View, message: CharSequence?) = show(view, message)
    @JvmStatic fun showText(view: View, message: CharSequence?) = show(view, message)
    @JvmStatic fun showSnackbarText(view: View, message: CharSequence?) = show(view, message)
    @JvmStatic fun showSnackbarMessage(view: View, message: CharSequence?) = show(view, message)
    @JvmStatic fun showErrorResId(view: View, messageRes: Int) = show(view, messageRes)
    @JvmStatic fun showMessageRes(view: View, messageRes: Int) = show(view, messageRes)
    @JvmStatic fun showSnackbarRes(view: View, messageRes: Int) = show(view, messageRes)
    @JvmStatic fun showSuccessResId(view: View, messageRes: Int) = show(view, messageRes)
    @JvmStatic fun showSuccessSnackbar(view: View, messageRes: Int) = show(view, messageRes)

    /** Java form of `requireView().showSnackbar(res)`: the view checked for null under [name], then the message shown over [view]. */
    @JvmStatic fun showSnackbar(checked: View?, name: String, messageRes: Int, view: View) {
        // checkNotNull throws IllegalStateException with name as its message when checked is null,
        // and then nothing is shown. In the withdraw handler, checked and view are the same
        // object.
        checkNotNull(checked) { name }
        show(view, messageRes)
    }
    @JvmStatic fun show(checked: View?, name: String, messageRes: Int, view: View) = showSnackbar(checked, name, messageRes, view)
    @JvmStatic fun showMessage(checked: View?, name: String, messageRes: Int, view: View) = showSnackbar(checked, name, messageRes, view)
    @JvmStatic fun showError(checked: View?, name: String, messageRes: Int, view: View) = showSnackbar(checked, name, messageRes, view)

    /** Hides the soft keyboard from the view's window, then runs [then]. */
    @JvmStatic
    fun hideKeyboard(view: View, then: () -> Unit) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
        // The callback runs synchronously right after the hide request, whether or not a keyboard
        // was showing and whatever hideSoftInputFromWindow returned.
        then()
    }
    @JvmStatic fun applyToView(view: View, then: () -> Unit) = hideKeyboard(view, then)
    @JvmStatic fun showActionSnackbar(view: View, then: () -> Unit) = hideKeyboard(view, then)

    /**
     * SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system may ignore
     * it. The EditText generally needs focus for the keyboard to appear.
     */
    @JvmStatic
    fun showSoftKeyboard(editText: EditText) {
        (editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /** A long (or, with [indefinite], a lasting) snackbar whose [actionText] button runs [action]. */
    @JvmStatic fun showWithAction(view: View, message: CharSequence?, indefinite: Boolean, actionText: String, action: () -> Unit) =
        Snackbar.make(view, message ?: "", if (indefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG).setAction(actionText) { action() }.show()
}
