package messages

import android.view.View
import app.widget.SnackbarHelper

/** An error message (a string resource) in a snackbar on [view]. */
object MessageHelper {
    fun showError(messageRes: Int, view: View) = SnackbarHelper.show(messageRes, view)
}
