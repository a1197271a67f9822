package app.messages

import android.view.View
import app.widget.SnackbarHelper

/** The message snackbar the banking lists call: [view] checked for null under [name], then [messageRes] shown. */
object SnackbarUtils {
    @JvmStatic fun showMessage(checked: View?, name: String, messageRes: Int, view: View) = SnackbarHelper.showSnackbar(checked, name, messageRes, view)
}
