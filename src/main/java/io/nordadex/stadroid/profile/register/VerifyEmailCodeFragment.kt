/*
 * Runs the email-verification step of registration: it asks the shared RegisterViewModel to email
 * a code, lets the user enter it and verifies it once the OTP field reports a complete code. A
 * resend link and a countdown take turns on screen. Tapping the link requests a new code and
 * starts a 240-second ResendCodeTimer, whose ticks drive a progress bar and a time label. When the
 * timer finishes, the link comes back. Results, loading state, errors and events from the view
 * model are handed to the observers and the event handler registered in onActivityCreated.
 */
package io.nordadex.stadroid.profile.register

import android.content.Context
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.transition.TransitionManager
import registration.RegisterEventHandler
import registration.RegisterObserver
import io.nordadex.stadroid.authentication.register.RegisterViewModel
import extensions.ViewExtensions
import spans.TextSpanHelper
import io.nordadex.stadroid.R
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout
import kotlinx.coroutines.launch
import listeners.VerifyEmailCodeListener
import java.util.concurrent.TimeUnit

class VerifyEmailCodeFragment : Fragment() {
    /**
     * Assigned in onActivityCreated, which runs after onViewCreated, so the handlers set up in
     * onViewCreated only reach it once the user taps or types.
     */
    lateinit var viewModel: RegisterViewModel
    var listener: VerifyEmailCodeListener? = null
    lateinit var resendEmailTimer: CountDownTimer

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is set only when the host implements VerifyEmailCodeListener; otherwise it
        // stays null.
        if (context is VerifyEmailCodeListener) {
            listener = context
        }
    }

    override fun onDetach() {
        // Stops the countdown so its ticks no longer update this fragment once it leaves the
        // activity.
        resendEmailTimer.cancel()
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
    return inflater.inflate(R.layout.fragment_verify_email_code, container, false)
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Verification runs in viewModelScope, so it is tied to the view model's lifetime rather than
    // to this view.
    view.findViewById<TextInputLayout>(R.id.confirmation_code).editText!!.let {
        (it as OtpTextInputEditText).setOnCompleteListener { code ->
            viewModel.viewModelScope.launch {
                viewModel.verifyEmailCode(code)
            }
        }
    }
    // LinkMovementMethod is what lets the clickable span in this text receive taps.
    view.findViewById<TextView>(R.id.resend_code).movementMethod = LinkMovementMethod.getInstance()
    val resendEmailCode = getString(R.string.resend_email_code)
    val resendEmailCodeSpannable = SpannableString(TextSpanHelper.toSpanned(resendEmailCode))
    // Tapping resend requests a new code, hides the link and restarts the countdown, so the next
    // resend is only possible after the timer finishes.
    TextSpanHelper.setClickListener(resendEmailCodeSpannable) {
        viewModel.viewModelScope.launch {
            viewModel.sendEmailCode()
        }
        setResendCodeVisibility(false)
        startResendEmailCodeTimer()
    }
    view.findViewById<TextView>(R.id.resend_code)?.text = resendEmailCodeSpannable
    // The sent message is filled in only when an "email" argument exists; the address is put into
    // the resource's format placeholder before the spans are applied.
    requireArguments().getString("email")?.let { email ->
        view.findViewById<TextView>(R.id.email_code_sent_message).movementMethod = LinkMovementMethod.getInstance()
        val emailCodeSentMessage = getString(R.string.email_code_sent_message)
        val emailCodeSentMessageString = String.format(emailCodeSentMessage, email)
        val emailCodeSentMessageSpannable = SpannableString(TextSpanHelper.toSpanned(emailCodeSentMessageString))
        TextSpanHelper.setClickListener(emailCodeSentMessageSpannable) {
            viewModel.viewModelScope.launch {
                viewModel.notifyEmailCodeSent()
            }
        }
        view.findViewById<TextView>(R.id.email_code_sent_message).text = emailCodeSentMessageSpannable
    }
}

fun startResendEmailCodeTimer() {
    // 240 s is 240000 ms; this value is both the countdown length and the progress bar maximum, so
    // the bar runs from empty toward full over the countdown.
    val timeoutInMillis = TimeUnit.SECONDS.toMillis(240)

    // Each call cancels any previous timer, creates a new one and replaces the stored reference.
    if (::resendEmailTimer.isInitialized) resendEmailTimer.cancel()
    resendEmailTimer = ResendCodeTimer(timeoutInMillis, this)
    resendEmailTimer.start()

    view?.findViewById<ProgressBar>(R.id.progress_timer)?.max = timeoutInMillis.toInt()
}

// Counts down the resend timeout, updating the progress bar and the remaining-time label.
class ResendCodeTimer(private val timeoutInMillis: Long, val f: VerifyEmailCodeFragment) : CountDownTimer(timeoutInMillis, 1000) {

    /**
     * Ticks come about every 1000 ms, and the bar shows elapsed time: 180000 ms remaining gives
     * 240000 − 180000 = 60000, a quarter of the bar.
     */
    override fun onTick(remainingMillis: Long) {
        val elapsedTimeInMillis = timeoutInMillis - remainingMillis
        f.view?.findViewById<ProgressBar>(R.id.progress_timer)?.progress = elapsedTimeInMillis.toInt()
        f.view?.findViewById<TextView>(R.id.countdown_timer)?.text = ViewExtensions.milliSecondsToReadableTime(remainingMillis)
    }

    override fun onFinish() {
        // Shows the resend link again and hides the timer layout.
        f.setResendCodeVisibility(true)
        f.resendEmailTimer.cancel()
    }
}

fun setResendCodeVisibility(state: Boolean) {
    // Returns without changes when the fragment has no view.
    val parentLayout = view as? ViewGroup ?: return
    // A null transition uses the default transition to animate the swap; the two views are toggled
    // in opposite directions, so either the link or the timer is shown.
    TransitionManager.beginDelayedTransition(parentLayout, null)
    view?.findViewById<TextView>(R.id.resend_code)?.visibility = if (state) View.VISIBLE else View.GONE
    view?.findViewById<LinearLayout>(R.id.layout_timer)?.visibility = if (state) View.GONE else View.VISIBLE
}

override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The view model is scoped to the activity, so it is shared with other fragments of that
    // activity; a code is sent and the countdown starts as soon as the screen is set up.
    viewModel = ViewModelProvider(requireActivity()).get(RegisterViewModel::class.java)
    viewModel.viewModelScope.launch {
        viewModel.sendEmailCode()
    }
    startResendEmailCodeTimer()

    // Using viewLifecycleOwner stops these observers when this fragment's view is destroyed.
    viewModel.sendEmailCodeResult.observe(viewLifecycleOwner, RegisterObserver(this, 0))
    viewModel.verifyEmailCodeResult.observe(viewLifecycleOwner, RegisterObserver(this, 1))
    viewModel.registerLoading.observe(viewLifecycleOwner, RegisterObserver(this, 2))
    viewModel.registerError.observe(viewLifecycleOwner, RegisterObserver(this, 3))
    viewModel.registerEvent.observe(viewLifecycleOwner, Observer(RegisterEventHandler(this)))
}
}
