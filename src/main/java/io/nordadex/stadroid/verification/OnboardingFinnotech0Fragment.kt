/*
 * A fragment that collects a national code and phone number, asks the shared view model to send an
 * SMS code, then swaps the phone form for a code-entry form with a two-minute countdown and a
 * resend link. Text watchers copy the typed values into fields, and the click handlers and
 * observers read those fields. The phoneVerifyApi observer stores the returned challenge and
 * drives the layout switch, the timer and the SMS listener. A completed code runs sendOtp on the
 * IO dispatcher, and the view model's done and error values then lead to navigation or a snackbar.
 */
package io.nordadex.stadroid.verification

import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import com.google.android.material.button.MaterialButton
import extensions.combineLatest
import views.hideLoading
import views.showLoading
import extensions.snack
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.reason
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.util.SmsListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import spans.makeLinkedText
import spans.unlinkHtmlTags
import spans.withColoredBullets
import verification.CardInputFormatter
import verification.sendOtp
import java.util.concurrent.TimeUnit

class OnboardingFinnotech0Fragment : Fragment() {

    /**
     * Scoped to the activity, so its LiveData outlives this fragment's view; it is assigned in
     * onViewCreated, and reading it earlier throws.
     */
    lateinit var viewModel: CardInputFormatter

    /**
     * Created in onCreate from the activity's result registry and added as a lifecycle observer,
     * so it follows this fragment's lifecycle.
     */
    private lateinit var smsListener: SmsListener
    /**
     * Set from a successful phone verification response; while null, sendOtp receives an empty
     * string; also passed on in the done navigation.
     */
    private var challenge: String? = null
    /**
     * At most one timer is kept: the old one is cancelled before a new one starts, and again when
     * the view is destroyed or the fragment detaches.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Latest text typed in the phone field, kept here so listeners and observers use the current
     * value without reading the view.
     */
    private var phoneNumber: String? = null
    private var nationalCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val registry = requireActivity().activityResultRegistry
        smsListener = SmsListener(registry)
        lifecycle.addObserver(smsListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_onboarding_finnotech_step0,
            container,
            false
        )
    }

    override fun onDetach() {
        super.onDetach()
        countDownTimer?.cancel()
    }

    override fun onDestroyView() {
        // Cancelled before the view goes away because onTick calls requireView(), which throws
        // once the fragment has no view.
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(requireActivity())[CardInputFormatter::class.java]

        // Rebuilt on each view creation from the view model's national code and phone inputs.
        viewModel.formInput = combineLatest(viewModel.nationalCodeInput, viewModel.phoneNumberInput)

        val nationalCodeLayout = view?.findViewById<TextInputLayout>(R.id.national_code)
        nationalCodeLayout?.editText?.addTextChangedListener(
            afterTextChanged = { nationalCode = it?.toString() }
        )
        val phoneNumberLayout = view?.findViewById<TextInputLayout>(R.id.phone_number)
        phoneNumberLayout?.editText?.addTextChangedListener(
            afterTextChanged = { phoneNumber = it?.toString() }
        )

        viewModel.nationalCode.observe(
            viewLifecycleOwner,
            Observer {
                // When the national code reaches exactly 10 characters and no phone has been typed
                // yet, the view model's phone value is cleared and focus moves to the phone field;
                // a 9-character code does nothing.
                if (!it.isNullOrEmpty() && phoneNumber.isNullOrEmpty() && it.length == 10) {
                    this.view?.findViewById<TextInputLayout>(R.id.phone_number)?.setFocusable(true)?.let {
                        viewModel.phoneNumber.value = ""
                        this.view?.findViewById<TextInputLayout>(R.id.phone_number)?.editText?.requestFocus()
                    }
                }
            }
        )

        run {
            val warning = view.findViewById<TextView>(R.id.phone_owner_warning)
            // The warning text gets its bullets drawn in the warning_bullet color.
            warning.text = requireNotNull(getString(R.string.finnotech_phone_owner_must_be_the_same))
                .withColoredBullets(ResourcesCompat.getColor(resources, R.color.warning_bullet, null))
        }
        // A LinkMovementMethod is required for the clickable span in the resend text to react to
        // taps.
        view
            .findViewById<TextView>(R.id.resend_code)
            .setMovementMethod(LinkMovementMethod.getInstance())
        run {
            val unlinkedText =
                requireNotNull(getString(R.string.resend_email_code)).unlinkHtmlTags()
            val linkedText = SpannableString(unlinkedText)

            // Tapping the link retries verification for the current phone, or an empty string if
            // none was typed. It hides the link and shows the timer layout; a new countdown starts
            // only when phoneVerifyApi succeeds again.
            linkedText.makeLinkedText {
                viewModel.retryPhoneVerification(phoneNumber ?: "")
                setResendVisible(false)
            }

            view.findViewById<TextView>(R.id.resend_code)?.text = linkedText
        }

        view.findViewById<MaterialButton>(R.id.next_step).setOnClickListener {
            // The result comes back through the phoneVerifyApi observer below, which manages the
            // button's loading state.
            viewModel.verifyPhoneNumber(phoneNumber ?: "")
        }
        val confirmationCodeLayout = view.findViewById<TextInputLayout>(R.id.confirmation_code)
        val confirmationCode = confirmationCodeLayout.editText as OtpTextInputEditText

        // The current values are read on the main thread before launching, so the coroutine works
        // on a fixed snapshot; GlobalScope ties it to no lifecycle, so it runs even if the
        // fragment goes away.
        confirmationCode.setOnOtpCompleteListener { otp ->
            val model = viewModel
            val phone = phoneNumber ?: ""
            val national = nationalCode ?: ""
            val currentChallenge = challenge ?: ""
            GlobalScope.launch(Dispatchers.IO) {
                sendOtp(
                    model,
                    national,
                    phone,
                    currentChallenge,
                    otp
                )
            }
        }
        viewModel.phoneVerifyApi.observe(
            viewLifecycleOwner,
            Observer { response ->
                when (response) {

                    is ApiResult.Success -> {
                        // The success payload is taken as the challenge string for sendOtp and the
                        // later navigation.
                        challenge = response.response as String

                        requireView()
                            .findViewById<MaterialButton>(R.id.next_step)
                            .hideLoading()

                        // Animates the visibility changes that follow: the phone box and button
                        // hide and the code box appears.
                        TransitionManager.beginDelayedTransition(
                            this.view as ViewGroup,
                            null
                        )

                        this.view
                            ?.findViewById<LinearLayout>(R.id.phone_box)
                            ?.visibility = View.GONE

                        this.view
                            ?.findViewById<MaterialButton>(R.id.next_step)
                            ?.visibility = View.GONE

                        this.view
                            ?.findViewById<LinearLayout>(R.id.otp_box)
                            ?.visibility = View.VISIBLE

                        setResendVisible(false)

                        // 120 seconds is 120000 ms, counted down in 1000 ms ticks.
                        val timerTime = TimeUnit.SECONDS.toMillis(120)
                        countDownTimer?.cancel()
                        countDownTimer = object : CountDownTimer(timerTime, 1000) {
                            override fun onFinish() {
                                setResendVisible(true)
                            }

                            override fun onTick(millisUntilFinished: Long) {
                                // Example: 95400 ms left gives 95 s, so "1:35"; 5000 ms gives
                                // "0:05", because the seconds are padded to two digits.
                                val secondsText = (millisUntilFinished / 1000).toInt()
                                val minutesText = secondsText / 60
                                val remainingSecondsText = secondsText.rem(60).toString().padStart(2, '0')
                                requireView().findViewById<TextView>(R.id.timer).text =
                                    "$minutesText:$remainingSecondsText"

                                // Progress is in milliseconds against a max of 120000, so the bar
                                // drains from full to empty.
                                val progress = millisUntilFinished.toInt()
                                requireView().findViewById<ProgressBar>(R.id.progress_timer)
                                    .setProgress(progress)
                            }
                        }.start()
                        this.view?.findViewById<ProgressBar>(R.id.progress_timer)
                            ?.setMax(timerTime.toInt())

                        this.view?.findViewById<TextView>(R.id.sms_code_sent_message)
                            ?.movementMethod = LinkMovementMethod.getInstance()

                        run {
                            // The message is filled with the phone field's text, and its link
                            // navigates with the current phone number as step1PhoneNumber.
                            val unlinkedText = requireNotNull(
                                getString(R.string.phone_code_sent_message).format(
                                    this.view?.findViewById<TextInputLayout>(R.id.phone_number)
                                        ?.editText?.text.toString()
                                )
                            ).unlinkHtmlTags()

                            val linkedText = SpannableString(unlinkedText)

                            linkedText.makeLinkedText {
                                findNavController().navigate(
                                    SignupPhoneConfirmationFragmentDirections.actionOnboardingFragmentSelf(
                                        step1PhoneNumber = phoneNumber
                                    )
                                )
                            }

                            this.view?.findViewById<TextView>(R.id.sms_code_sent_message)?.text =
                                linkedText
                        }
                        this.view
                            ?.findViewById<TextInputLayout>(R.id.confirmation_code)
                            ?.editText
                            ?.apply {
                                // A 5-character length filter is appended to the field's existing
                                // filters, so the earlier ones stay in force.
                                filters = arrayOf(
                                    *this@OnboardingFinnotech0Fragment.view
                                        ?.findViewById<TextInputLayout>(R.id.confirmation_code)
                                        ?.editText
                                        ?.filters!!,
                                    InputFilter.LengthFilter(5)
                                )
                            }

                        smsListener.apply {
                            // A code read from an incoming SMS is pushed into the view model's
                            // confirmationCode.
                            requestCode(requireContext()) {
                                viewModel.confirmationCode.value = it
                            }
                        }
                    }
                    is ApiResult.HttpException -> {
                        // The message is chosen from the HTTP status. A 400 with reason
                        // "phone-number-already-exists" gives the duplicate message, any other 400
                        // gives the bad phone message, 429 gives the rate message, and any other
                        // status gives the generic one. The snackbar and loading reset happen only
                        // when an exception is present.
                        var message = R.string.problem_occurred_toast

                        val e = response.exception
                        if (e != null) {
                            if (e.code() == 400 && e.reason() == "phone-number-already-exists") {
                                message = R.string.finnotech_duplicated_phone_number_national_code
                            } else if (e.code() == 400) {
                                message = R.string.finnotech_bad_phone_number
                            } else if (e.code() == 429) {
                                message = R.string.too_many_requests
                            }
                            requireView().let {
                                it.snack(message, it)
                            }
                            view.findViewById<MaterialButton>(R.id.next_step).hideLoading()
                        }
                    }
                    is ApiResult.NetworkException -> {
                        // Network failures always show the generic message and stop the button's
                        // spinner.
                        requireView().let {
                            it.snack(R.string.problem_occurred_toast, it)
                        }
                        view.findViewById<MaterialButton>(R.id.next_step).hideLoading()
                    }
                    is ApiResult.Loading -> {
                        // The loading state shows a spinner on the next button until a success or
                        // failure result hides it.
                        view.findViewById<MaterialButton>(R.id.next_step).showLoading()
                    }
                }
            }
        )
        viewModel.done.observe(
            viewLifecycleOwner,
            Observer {
                // Only true navigates, passing on the challenge, national code and phone collected
                // here.
                if (it) {
                    findNavController().apply {
                        navigate(
                            VisualizationFragmentDirections.actionVisualizationFragmentSelf(
                                challenge = challenge,
                                nationalCode = nationalCode,
                                phoneNumber = phoneNumber),
                        )
                    }
                }
            })
        viewModel.error.observe(
            viewLifecycleOwner,
            Observer {
                // Only error value 1 shows a message; the reason pair holds the HTTP status and
                // the reason string. A 400 with "confirmation-code-timeout-reached" gives the
                // expired message, a 400 with "confirmation-code-bad" gives the wrong code
                // message, and anything else gives the generic one.
                if (it == 1) {
                    var message = R.string.problem_occurred_toast
                    if (viewModel.reason.first == 400 &&
                        viewModel.reason.second == "confirmation-code-timeout-reached"
                    )
                        message = R.string.expired_code_message
                    else if (viewModel.reason.first == 400 &&
                        viewModel.reason.second == "confirmation-code-bad"
                    )
                        message = R.string.wrong_code_message
                    requireView().snack(
                        message,
                        requireView()
                    )
                }
            }
        )
    }

    /**
     * True shows the resend link and hides the timer layout; false does the reverse, so exactly
     * one of the two is visible, with the change animated.
     */
    private fun setResendVisible(show: Boolean) {
        TransitionManager.beginDelayedTransition(view as ViewGroup, null)
        requireView().findViewById<TextView>(R.id.resend_code)?.visibility =
            if (show) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.layout_timer)?.visibility =
            if (show) View.GONE else View.VISIBLE
    }

    companion object {
        private const val defaultValue = 0
    }
}
