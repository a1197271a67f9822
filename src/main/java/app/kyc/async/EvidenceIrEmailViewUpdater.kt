/*
 * Handler that takes the email step from OTP entry back to email entry: it animates the change,
 * restores the email field and Next button, hides the OTP box and message, and stops the
 * fragment's timer; the Int argument is ignored.
 */
package app.kyc.async

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.transition.TransitionManager
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.kyc.presentation.EvidenceIrEmailFragment
import io.nordadex.stadroid.ui.widget.TextInputLayout
import kotlin.jvm.internal.Lambda

class EvidenceIrEmailViewUpdater(
    val fragment: EvidenceIrEmailFragment,
    val view: View
) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(event: Int) {
        // A null transition means the default transition is used; the cast throws if the root view
        // is not a ViewGroup.
        TransitionManager.beginDelayedTransition(view as ViewGroup, null)
        view.findViewById<TextInputLayout>(R.id.input_email)?.visibility = View.VISIBLE
        view.findViewById<MaterialButton>(R.id.button_next)?.visibility = View.VISIBLE
        view.findViewById<View>(R.id.otp_box)?.visibility = View.GONE
        view.findViewById<TextView>(R.id.otp_message)?.visibility = View.GONE
        fragment.timer?.cancel()
    }
}
