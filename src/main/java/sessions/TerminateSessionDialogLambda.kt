/*
 * Builds the confirmation dialog for ending a session when it is invoked with that session's data.
 * It inflates a detail view and fills in the machine type, version and last activity, using the
 * not-detected text where data is missing. It then wires the confirm button to
 * DeleteSessionClickListener and cancel to a shared dismiss listener, and passes the builder to
 * createStyledDialog.
 */
package sessions

import android.widget.TextView
import android.view.ViewGroup
import com.exbito.app.R
import io.nordadex.stadroid.more.security.presentation.sessions.SessionsFragment
import io.nordadex.stadroid.more.security.presentation.sessions.model.SessionData
import app.banking.ui.getAppTypeName
import app.ui3.createStyledDialog
import app.ui3.formatDateTime
import app.text.AppNameFormatter
import app.secondfactor.coroutines.DismissClickListener

class TerminateSessionDialogLambda(val fragment: SessionsFragment) :
    (SessionData) -> Unit {

    override fun invoke(sessionData: SessionData) {
        val layoutInflater = fragment.layoutInflater
        // The fragment's root view is the inflation parent with attachToRoot false, so its layout
        // params apply without attaching the view. The cast fails if the fragment has no view.
        val container = fragment.view as ViewGroup
        val inflate =
            layoutInflater.inflate(R.layout.dialog_terminate_session, container, false)
        val string = fragment.getString(R.string.not_detected)
        
        // Set machine type
        inflate?.findViewById<TextView>(R.id.machine_type)?.apply {
            text = sessionData.data?.machine?.getAppTypeName() ?: string
        }
        
        // Set OS version
        inflate?.findViewById<TextView>(R.id.os_version)?.apply {
            text = "(${
                fragment.requireContext().getString(R.string.version)
            } ${AppNameFormatter.formatAppName(sessionData.data?.app)})"
        }
        
        // Set client detail
        inflate?.findViewById<TextView>(R.id.client_detail)?.apply {
            // last_activity is a format string; its placeholder receives the formatted timestamp
            // or the fallback text.
            this.text = String.format(
                fragment.requireContext()
                    .getString(R.string.last_activity),
                sessionData.data?.lastActivity?.let { formatDateTime(it) } ?: string,
            )
        }
        
        val dialogBuilder = com.google.android.material.dialog.MaterialAlertDialogBuilder(fragment.requireContext(), 0)
        dialogBuilder.setTitle(R.string.terminate_session)
        dialogBuilder.setMessage(R.string.are_you_sure_to_terminate_this_session)
        val alertDialog = dialogBuilder
            .setView(inflate)
            .setPositiveButton(
                R.string.yes_terminate_session,
                DeleteSessionClickListener(sessionData, fragment)
            )
            .setNegativeButton(
                R.string.cancel,
                DismissClickListener.sessionsDismiss
            )
        // Only the builder is created in this method; createStyledDialog receives it.
        createStyledDialog(alertDialog)
    }
}
