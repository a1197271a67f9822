/*
 * Handler that takes the fixed-phone step from OTP entry back to number entry: with an animated
 * transition it shows the number field, Next button and page message, hides the OTP box and
 * message, and stops the fragment's timer, then emits a timestamp for the resend event.
 */
package app.kyc.async

import app.ui4.TrackedEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.transition.TransitionManager
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.kyc.presentation.EvidenceIrFixedPhoneFragment
import io.nordadex.stadroid.ui.widget.TextInputLayout
import java.util.Calendar
import kotlin.jvm.internal.Lambda
import app.util.AppHelpers as DrmProviderFactory

class EvidenceIrFixedPhoneViewUpdater(
    val fragment: EvidenceIrFixedPhoneFragment,
    val view: View
) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(event: Int) {
        TransitionManager.beginDelayedTransition(view as ViewGroup, null)
        view.findViewById<TextInputLayout>(R.id.tel_number)?.visibility = View.VISIBLE
        view.findViewById<MaterialButton>(R.id.button_next)?.visibility = View.VISIBLE
        view.findViewById<View>(R.id.otp_box)?.visibility = View.GONE
        view.findViewById<TextView>(R.id.otp_message)?.visibility = View.GONE
        view.findViewById<TextView>(R.id.page_message).visibility = View.VISIBLE
        fragment.timer?.cancel()
        // The current time, formatted with the fragment's simpleDateFormat, is emitted under the
        // key TimeStamp together with FullKycStep1EnterResendOtpCode.
        DrmProviderFactory.emitPair(
            "TimeStamp",
            fragment.simpleDateFormat.format(Calendar.getInstance().time),
            TrackedEvent.FullKycStep1EnterResendOtpCode
        )
    }
}
