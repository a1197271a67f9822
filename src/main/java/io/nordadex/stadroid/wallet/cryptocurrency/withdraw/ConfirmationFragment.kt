/*
 * Runs the code confirmation step of a withdrawal. It shares WithdrawViewModel with its parent
 * fragment and binds that view model into a data-binding layout. setupOtpView either offers a
 * button that sends an SMS or email code along with a resend link, or hides the timer. startTimer
 * runs a countdown and shows its progress, and updateResendVisibility switches between the resend
 * link and the timer. Network fee, resend and timer events from the view model reach observers
 * that receive this fragment. Stored timers are cancelled on detach, and an SmsListener follows
 * the fragment lifecycle from onCreate on.
 */
package io.nordadex.stadroid.wallet.cryptocurrency.withdraw

import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.transition.TransitionManager

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import databinding.FragmentWithdrawConfirmationBinding

import textutil.TextSpanHelper

import im.crisp.client.b.e.b.i_2

import io.nordadex.stadroid.R
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.util.SmsListener

import withdrawal.NetworkFeeObserver
import withdrawal.OtpCountDownTimer
import withdrawal.OtpEnableClickListener
import withdrawal.ResendObserver
import withdrawal.TimerObserver
import io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw.WithdrawViewModel

class ConfirmationFragment : Fragment() {

    lateinit var viewModel: WithdrawViewModel

    /**
     * The timers stay uninitialised until started, so every use of them goes through the
     * isInitialized checks in cancelTimers.
     */
    lateinit var smsListener: SmsListener
    lateinit var smsTimer: CountDownTimer
    lateinit var emailTimer: CountDownTimer
    lateinit var resendTimer: CountDownTimer

    companion object {

        /**
         * This is an extension on ConfirmationFragment declared in the companion, so callers need
         * a fragment instance as the receiver.
         */
        fun ConfirmationFragment.startTimer(
            container: ViewGroup?,
            type: String
        ) {
            // "sms" runs for 60000 ms (60 s). Every other type, "email" included, runs for 120000
            // ms (120 s).
            val time = if (type == "sms") 60000L else 120000L
            container?.findViewById<LinearLayout>(R.id.layout_timer)?.isVisible = true
            val timer = container?.findViewById<ProgressBar>(R.id.progress_timer)
            // The progress maximum equals the duration in milliseconds. Both durations fit in an
            // Int.
            timer?.max = time.toInt()
            val initTimer = OtpCountDownTimer(
                time,
                container,
                this
            ).start()
            // Only "sms" and "email" timers are stored, so only those can be stopped by
            // cancelTimers.
            when (type) {
                "sms" -> smsTimer = initTimer
                "email" -> emailTimer = initTimer
            }
        }

        fun ConfirmationFragment.updateResendVisibility(
            container: ViewGroup?,
            isVisible: Boolean
        ) {
            // The cast requires the fragment's view to exist, so this must be called between
            // onCreateView and the destruction of the view.
            TransitionManager.beginDelayedTransition(view as ViewGroup, null)
            container?.findViewById<TextView>(R.id.resend_code)?.isVisible = isVisible
            // The resend link and the timer are always shown in opposite states.
            container?.findViewById<LinearLayout>(R.id.layout_timer)?.isVisible = !isVisible
        }
    }

    /**
     * Each timer is cancelled only if it was ever assigned, which avoids
     * UninitializedPropertyAccessException for timers that never started.
     */
    fun cancelTimers() {
        if (::smsTimer.isInitialized) {
            smsTimer.cancel()
        }
        if (::emailTimer.isInitialized) {
            emailTimer.cancel()
        }
        if (::resendTimer.isInitialized) {
            resendTimer.cancel()
        }
    }

    /**
     * With enableOtp, the code field, timer and resend link are hidden and only the send button
     * shows, labelled for SMS or email. Otherwise only the timer is hidden. In both cases the
     * container is made visible.
     */
    fun setupOtpView(
        container: ViewGroup?,
        type: String,
        enableOtp: Boolean
    ) {
        TransitionManager.beginDelayedTransition(view as ViewGroup, null)
        if (enableOtp) {
            container?.findViewById<TextInputLayout>(R.id.confirmation_code)?.isVisible = false
            container?.findViewById<LinearLayout>(R.id.layout_timer)?.isVisible = false
            container?.findViewById<TextView>(R.id.resend_code)?.isVisible = false
            container?.findViewById<MaterialButton>(R.id.enable_otp)?.isVisible = true
            container?.findViewById<MaterialButton>(R.id.enable_otp)?.text =
                when (type) {
                    "sms" -> getString(R.string.send_sms_otp_code)
                    else -> getString(R.string.send_email_otp_code)
                }
            container?.findViewById<MaterialButton>(R.id.enable_otp)
                ?.setOnClickListener(
                    OtpEnableClickListener(
                        container,
                        enableOtp,
                        type,
                        this
                    )
                )
            // LinkMovementMethod is needed for the ClickableSpan set below to receive taps.
            container?.findViewById<TextView>(R.id.resend_code)?.movementMethod =
                LinkMovementMethod.getInstance()
            val resendText =
                SpannableString(TextSpanHelper.toSpanned(getString(R.string.resend_email_code)))
            // Tapping the link asks the view model to resend a code of the same type, then hides
            // the link and shows the timer.
            TextSpanHelper.setClickSpan(resendText) {
                viewModel.resendCode(type)
                updateResendVisibility(container, false)
            }
            container?.findViewById<TextView>(R.id.resend_code)
                ?.let { resendTextView -> resendTextView.text = resendText }
        } else {
            container?.findViewById<LinearLayout>(R.id.layout_timer)?.isVisible = false
        }
        container?.isVisible = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is built with the activity's ActivityResultRegistry and added as a
        // lifecycle observer, so it receives this fragment's lifecycle events.
        smsListener = SmsListener(
            requireActivity().activityResultRegistry
        )
        lifecycle.addObserver(smsListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the parent fragment, so this step shares state with the surrounding withdraw
        // flow.
        viewModel = ViewModelProvider(requireParentFragment())[WithdrawViewModel::class.java]

        val binding = FragmentWithdrawConfirmationBinding.inflate(
            layoutInflater
        ).apply {
            viewmodel = this@ConfirmationFragment.viewModel
            // With a lifecycle owner set, LiveData used in the layout's binding expressions
            // updates the views.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // Cancelling here stops stored timers from ticking after the fragment has left its
        // activity.
        cancelTimers()
    }

    override fun onResume() {
        super.onResume()
        view?.requestLayout()
        // Re-checked on each resume. The code is valid only when it has exactly six characters,
        // and a null code gives false.
        viewModel.isOtpValid.value =
            viewModel.otpCode.value?.length == 6 && viewModel.otpCode.value?.length == 6
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taps on the network fee label go to a listener that receives this fragment.
        view.findViewById<MaterialTextView>(R.id.label_network_fee)
            .setOnClickListener(i_2(this))
        // All three event streams are observed on viewLifecycleOwner, so their observers stop when
        // the view is destroyed.
        viewModel.networkFeeEvent.observe(
            viewLifecycleOwner,
            Observer(NetworkFeeObserver(this))
        )

        viewModel.resendEvent.observe(viewLifecycleOwner, Observer(ResendObserver(this)))

        viewModel.timerEvent.observe(viewLifecycleOwner, Observer(TimerObserver(this)))
    }
}
