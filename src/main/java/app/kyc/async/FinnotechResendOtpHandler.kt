/*
 * Handles an OTP resend by returning the onboarding screen to its phone-entry step and logging a
 * tracked event. The class is an (Int) -> Unit, so it can be passed wherever such a callback is
 * expected.
 */
package app.kyc.async

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui4.TrackedEvent
import app.util.AppHelpers.emitPair
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.kyc.presentation.OnboardingFinnotech0Fragment
import java.util.Calendar
import androidx.transition.TransitionManager

class FinnotechResendOtpHandler(
    private val fragment: OnboardingFinnotech0Fragment,
) : (Int) -> Unit {
    /**
     * The duration argument is not read here.
     */
    override fun invoke(duration: Int) {
        val layout =
            fragment.view?.findViewById<LinearLayout>(R.id.phone_box)
        val nextButton =
            fragment.view?.findViewById<MaterialButton>(R.id.next_step)
        val otpBox =
            fragment.view?.findViewById<LinearLayout>(R.id.otp_box)
        // Unlike the null-safe lookups above, this cast needs the fragment's view to exist.
        val root = fragment.view as ViewGroup
        // Must come before the visibility changes so they animate, using the default transition
        // since none is given.
        TransitionManager.beginDelayedTransition(root, null)

        // Show the phone step again and hide the OTP box.
        fragment.viewModel.otpSent.value = false
        layout?.visibility = View.VISIBLE
        nextButton?.visibility = View.VISIBLE
        otpBox?.visibility = View.GONE

        // Tags the resend event with the current time formatted by the fragment's dateFormat.
        emitPair(
            "TimeStamp",
            fragment.dateFormat.format(Calendar.getInstance().time),
            TrackedEvent.FastKycStep1ResendOtpCode
        )
    }
}
