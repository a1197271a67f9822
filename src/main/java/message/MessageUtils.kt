package message

import android.view.View
import app.widget.SnackbarHelper

/** Shows a message resource over a view (a snackbar). */
object MessageUtils {
    @JvmStatic fun showMessage(messageRes: Int, view: View) = SnackbarHelper.showMessage(view, messageRes)
}
