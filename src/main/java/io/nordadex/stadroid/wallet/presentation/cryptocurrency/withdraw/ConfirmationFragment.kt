/*
 * Drives the second-factor confirmation step of a cryptocurrency withdrawal and shares one
 * WithdrawViewModel with its parent fragment. Observers registered in onViewCreated call
 * showOtpOptions for the sms or email factor. That method lays out a send button, code input,
 * countdown and resend link inside a given container. Send and resend ask the view model to
 * schedule the factor and call startTimer, whose countdown fills a progress bar and, when it ends,
 * swaps the timer for the resend link. Running timers are kept in fields so cancelTimers can stop
 * them when the view is destroyed, on detach or on a withdraw result.
 */
package io.nordadex.stadroid.wallet.presentation.cryptocurrency.withdraw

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
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import com.exbito.app.R
import databinding.FragmentWithdrawConfirmationBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import app.ui3.DescriptionFormatter
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.util.SmsListener

@AndroidEntryPoint
class ConfirmationFragment : Hilt_ConfirmationFragment() {

    @JvmField var smsTimer: CountDownTimer? = null
    @JvmField var emailTimer: CountDownTimer? = null
    @JvmField var resendTimer: CountDownTimer? = null

    /**
     * The parent fragment owns the view model, so both screens share one instance;
     * requireParentFragment throws IllegalStateException if this fragment is not hosted as a
     * child.
     */
    val viewModel: WithdrawViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    /**
     * Set in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var smsListener: SmsListener

    // What the dispatchers serving this screen read (ConfirmationObserver, UiStateObserver)
    val withdrawViewModel get() = viewModel
    fun setupConfirmation(parentLayout: ViewGroup?, factorType: String, showSendButton: Boolean) =
        showOtpOptions(parentLayout, factorType, showSendButton)
    /**
     * Returns null before the view is created or after it is destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built from the host activity's result registry and registered to receive this fragment's
        // lifecycle events.
        smsListener = SmsListener(requireActivity().activityResultRegistry)
        lifecycle.addObserver(smsListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentWithdrawConfirmationBinding.inflate(layoutInflater).apply {
            viewModel = this@ConfirmationFragment.viewModel
            // With the view lifecycle as owner, LiveData-bound expressions stop updating once the
            // view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown callbacks update views that are gone once the view is destroyed.
        cancelTimers()
    }

    override fun onDetach() {
        super.onDetach()
        // Calling it again here does no harm, because cancelTimers only cancels timers that are
        // set.
        cancelTimers()
    }

    override fun onResume() {
        super.onResume()
        view?.requestLayout()
        // isMemoRequired becomes true only when factorCode and amountInput both hold six
        // characters, and a null value gives false; factorCode "123456" with amountInput "12.5"
        // gives false.
        val code = viewModel.factorCode.value
        val codeMatch = code?.length == 6 &&
            viewModel.factorCode.value?.length == 6 &&
            viewModel.amountInput.value?.length == 6

        viewModel.isMemoRequired.value = codeMatch
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<MaterialTextView>(R.id.label_network_fee).setOnClickListener {
            viewModel.openNetworkPickerFragment()
        }

        // A null value counts as false, so only an explicit true shows the send button; otherwise
        // only the timer is hidden.
        viewModel.smsFactorRequest.observe(viewLifecycleOwner) { required ->
            showOtpOptions(view as? ViewGroup, "sms", required == true)
        }

        viewModel.emailFactorRequest.observe(viewLifecycleOwner) { required ->
            showOtpOptions(view as? ViewGroup, "email", required == true)
        }

        // Any withdraw result stops all countdowns, whatever its content.
        viewModel.withdrawResult.observe(viewLifecycleOwner) {
            cancelTimers()
        }
        // Leaving the page clears the codes; a confirmed quote (the address name set) sets the code inputs up
        viewModel.resetEvent.observe(viewLifecycleOwner, app.ui.EventObserver<Unit> { app.withdraw.listeners.ConfirmationResetObserver(this).invoke(it) })
        viewModel.onMemoSet.observe(viewLifecycleOwner, app.ui.EventObserver<Unit> { app.withdraw.listeners.ConfirmationObserver(this).invoke(it) })
    }

    fun cancelTimers() {
        smsTimer?.cancel()
        emailTimer?.cancel()
        resendTimer?.cancel()
    }

    fun showOtpOptions(
        parentLayout: ViewGroup?,
        factorType: String,
        showSendButton: Boolean
    ) {
        // The cast throws if the fragment has no view, and a null transition animates the
        // visibility changes below with the default AutoTransition.
        TransitionManager.beginDelayedTransition(view as ViewGroup, null)
        // In the send-button flow the code input, timer and resend link stay hidden until the user
        // asks for a code.
        if (showSendButton) {
            parentLayout?.findViewById<TextInputLayout>(R.id.confirmation_code)?.visibility =
                View.GONE

            // hide timer
            parentLayout?.findViewById<LinearLayout>(R.id.layout_timer)?.visibility =
                View.GONE

            // hide resend
            parentLayout?.findViewById<TextView>(R.id.resend_code)?.visibility = View.GONE

            // send otp code button
            parentLayout?.findViewById<MaterialButton>(R.id.enable_otp)?.visibility =
                View.VISIBLE
            parentLayout?.findViewById<MaterialButton>(R.id.enable_otp)?.text =
                if (factorType == "sms")
                    getString(R.string.send_sms_otp_code) else getString(R.string.send_email_otp_code)
            // A click hides the button, shows the code input, requests the code for this factor
            // and starts its countdown.
            parentLayout?.findViewById<MaterialButton>(R.id.enable_otp)
                ?.setOnClickListener { button ->
                    button.visibility = View.GONE
                    parentLayout.findViewById<TextInputLayout>(R.id.confirmation_code)?.visibility =
                        View.VISIBLE
                    viewModel.scheduleSecondFactor(factorType)
                    startTimer(parentLayout, factorType)
                }

            // resend otp code
            parentLayout?.findViewById<TextView>(R.id.resend_code)?.movementMethod =
                LinkMovementMethod.getInstance()
            val resendButtonString =
                SpannableString(DescriptionFormatter.format(getString(R.string.resend_email_code)))
            // The resend span requests a new code, hides the resend link, shows the timer and
            // restarts the countdown for the same factor.
            DescriptionFormatter.setClickableSpan(resendButtonString) {
                viewModel.scheduleSecondFactor(factorType)
                updateTimerVisibility(parentLayout, false)
                startTimer(parentLayout, factorType)
            }
            parentLayout?.findViewById<TextView>(R.id.resend_code)?.text = resendButtonString
        } else {
            // hide timer
            parentLayout?.findViewById<LinearLayout>(R.id.layout_timer)?.visibility =
                View.GONE
        }

        // The container is made visible in both branches.
        parentLayout?.visibility = View.VISIBLE
    }

    /**
     * With show set to true the resend link appears and the timer is hidden; false does the
     * reverse, so the two never show together.
     */
    fun updateTimerVisibility(parentLayout: ViewGroup?, show: Boolean) {
        TransitionManager.beginDelayedTransition(view as ViewGroup, null)
        parentLayout?.findViewById<TextView>(R.id.resend_code)?.visibility =
            if (show) View.VISIBLE else View.GONE
        parentLayout?.findViewById<LinearLayout>(R.id.layout_timer)?.visibility =
            if (show) View.GONE else View.VISIBLE
    }

    // Restarts the countdown of the given factor and shows its progress
    fun startTimer(parentLayout: ViewGroup?, factorType: String) {
        // Any factorType other than "sms" gets the email duration, but only "sms" and "email"
        // timers are stored below.
        val duration = if (factorType == "sms") SMS_TIMER_MS else EMAIL_TIMER_MS
        parentLayout?.findViewById<LinearLayout>(R.id.layout_timer)?.visibility = View.VISIBLE
        // Cancelling the previous timer of the same factor keeps at most one countdown per factor.
        if (factorType == "sms") {
            smsTimer?.cancel()
        } else if (factorType == "email") {
            emailTimer?.cancel()
        }
        // Ticks arrive about once a second with the milliseconds left; for sms the bar's max is
        // 60000, so after 15 ticks progress is near 45000 and the bar empties toward zero.
        val timer = object : CountDownTimer(duration, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                parentLayout?.findViewById<ProgressBar>(R.id.progress_timer)?.progress =
                    millisUntilFinished.toInt()
            }

            // When the countdown ends, the timer is hidden and the resend link is offered.
            override fun onFinish() {
                updateTimerVisibility(parentLayout, true)
            }
        }
        parentLayout?.findViewById<ProgressBar>(R.id.progress_timer)?.max = duration.toInt()
        // start() returns the same timer instance, and that instance is stored below.
        val startedTimer = timer.start()
        // The started timer is kept so cancelTimers can stop it when the view goes away, on detach
        // or on a withdraw result.
        if (factorType == "sms") {
            smsTimer = startedTimer
        } else if (factorType == "email") {
            emailTimer = startedTimer
        }
    }

    companion object {
        private const val SMS_TIMER_MS = 60_000L // 60 second timeout
        /**
         * Email codes get twice the sms window, 120 seconds.
         */
        private const val EMAIL_TIMER_MS = 120_000L
    }
}
