package app.dispatch

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.transition.TransitionManager
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView
import com.iarcuschin.simpleratingbar.SimpleRatingBar

/**
 * Rating listener of the ticket rating dialog (the one kind the app creates: 10). The Sentry and CameraX
 * lambdas R8 had merged into this class are left to those libraries, which the build takes from Maven.
 */
class MultiCallback(
    val target: Any,
    val extra: Any,
    val kind: Int,
) : SimpleRatingBar.OnRatingBarChangeListener {

    // after rating, lock the bar and switch the dialog to its "thanks" state
    override fun onRatingChanged(ratingBar: SimpleRatingBar?, rating: Float, fromUser: Boolean) {
        // target must be the dialog's root ViewGroup and extra the dialog shown over it.
        val container = target as ViewGroup
        val dialog: Dialog = extra as androidx.appcompat.app.AlertDialog
        // The transition starts before any visibility change so that all the changes below animate
        // together.
        TransitionManager.beginDelayedTransition(container, null)
        ratingBar?.setIndicator(true)
        // The title becomes INVISIBLE rather than GONE, so it keeps its space while the other
        // views collapse.
        container.findViewById<MaterialTextView>(R.id.dialog_title).visibility = View.INVISIBLE
        container.findViewById<ImageButton>(R.id.close).visibility = View.GONE
        container.findViewById<MaterialTextView>(R.id.high_rate).visibility = View.GONE
        container.findViewById<MaterialTextView>(R.id.low_rate).visibility = View.GONE
        container.findViewById<MaterialTextView>(R.id.thanks_for_rate).visibility = View.VISIBLE
        // The dialog becomes cancelable only once a rating has been given.
        dialog.setCancelable(true)
    }
}
