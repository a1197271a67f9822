/*
 * Shows a bottom sheet where the user enters an e-mail, has a verification code sent to it, and
 * confirms it with that code or through Google sign-in. Sending a code or submitting the code
 * disables the form and starts a request on SubmitEmailViewModel; the matching LiveData observer
 * re-enables the form and then moves the sheet to the next step, shows an error or dismisses it. A
 * four-minute CountDownTimer, created in onViewCreated and cancelled in onPause, drives the
 * send-code label and the resendAllowed flag. A confirmed e-mail goes out through
 * viewModel.emitEmail, or through emailAction for Google.
 */
package io.nordadex.stadroid.profile.presentation

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.exbito.app.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui4.GoogleSignInHelper
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.data.ApiResult
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_submit_email_bottom_sheet.*
import kotlinx.coroutines.launch

/**
 * emailAction receives the e-mail only on a successful Google verification; the code-based success
 * paths report through viewModel.emitEmail instead.
 */
@AndroidEntryPoint
class SubmitEmailBottomSheetFragment(val emailAction: (String) -> Unit) : Hilt_SubmitEmailBottomSheetFragment() {
    /**
     * With this constructor emailAction does nothing, so a Google success only closes the sheet.
     */
    constructor() : this({})  // as the navigation graph makes it (Personal info -> submit email)

    val viewModel by viewModels<SubmitEmailViewModel>()
    /**
     * Assigned in startTimer; onPause, the send-code click and the sendCodeResult observer all use
     * it, so it must exist before any of them runs.
     */
    internal lateinit var countDownTimer: CountDownTimer
    /**
     * Becomes true when the countdown finishes; while false a send-code click only sends, once
     * true the click also restarts the countdown.
     */
    private var resendAllowed = false
    internal val isVerifying get() = resendAllowed
    fun setResendEnabled(enabled: Boolean) { resendAllowed = enabled }
    @Inject
    lateinit var googleAuthenticator: GoogleSignInHelper

    override fun onPause() {
        super.onPause()
        // Stops ticks from writing to sendCode while paused; onResume does not restart the timer.
        countDownTimer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the user each time the sheet resumes.
        val model = viewModel
        model.viewModelScope.launch {
            model.getUser()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping outside no longer closes the sheet; the close icon or a successful result does.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnShowListener { shownDialog ->
            // Open the sheet fully expanded
            val bottomSheet = (shownDialog as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
        }
        submitEmailHelperTextShowup()
        button()
        closeIcon()

        submitWithGoogle.setOnClickListener(im.crisp.client.internal.listeners.MultiClickListener(this, 21)) // signs in with the sheet's own result handlers

        lifecycleOwner()
        changeLengthObservationOtp()
        changeLengthObservationEmail()
        // Must run after the listeners are set up but before any click or observer can reach
        // countDownTimer.
        startTimer()
    }


    /**
     * Called with false before each request so nothing can be sent twice; every observer below
     * calls it with true.
     */
    fun setFormEnabled(enabled: Boolean) {
        emailInput.isEnabled = enabled
        otpCodeInput.isEnabled = enabled
        sendCode.isEnabled = enabled
        acceptButton.isEnabled = enabled
        submitWithGoogle.isEnabled = enabled
    }

    /**
     * Active means a countdown is running: the button is disabled and shows a clock icon; onFinish
     * passes false to re-enable it and drop the icon.
     */
    fun updateSendCodeButton(isActive: Boolean) {
        sendCode.apply {
            this.isEnabled = !isActive
            this.icon = if (isActive) ContextCompat.getDrawable(requireContext(), R.drawable.clock) else null

        }
    }

    private fun startTimer() {
        // Four minutes in one-second ticks; at 185000 ms left the label gets minutes 3 and seconds
        // 5.
        countDownTimer = object : CountDownTimer(TimeUnit.MINUTES.toMillis(4), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val minutes = millisUntilFinished / 1000 / 60
                val seconds = millisUntilFinished / 1000 % 60
                sendCode.text = getString(R.string.timer_format, minutes, seconds)
            }

            override fun onFinish() {
                resendAllowed = true
                sendCode.text = getString(R.string.resend_verification_code)
                updateSendCodeButton(false)
            }
        }
    }

    private fun changeLengthObservationEmail() {
        val emailEditText = emailInput.editText
        // Clears the error as soon as the user edits the e-mail.
        emailEditText?.doAfterTextChanged { emailInput.error = null }
    }

    private fun changeLengthObservationOtp() {
        val otpEditText = otpCodeInput.editText
        otpEditText?.doAfterTextChanged { otpCodeInput.error = null }
    }


    private fun lifecycleOwner() {
        // Any result re-enables the form; only Success emits the typed e-mail and closes the
        // sheet, other results leave it open without a message.
        viewModel.editEmailResult.observe(viewLifecycleOwner) { result ->
            setFormEnabled(true)
            if(result is ApiResult.Success) {
                viewModel.emitEmail(emailInput.editText?.text.toString())
                dismiss()
            }
        }

        // Success starts the countdown and swaps the e-mail step for the code step; any other
        // result shows its message under the e-mail field.
        viewModel.sendCodeResult.observe(viewLifecycleOwner) { result ->
            setFormEnabled(true)
            if (result is ApiResult.Success) {
                countDownTimer.start()
                closeSubmitEmailProgressbar.visibility = View.GONE
                emailInput.visibility = View.GONE
                otpCodeInput.visibility = View.VISIBLE
                sendCode.visibility = View.GONE
                acceptButton.visibility = View.VISIBLE
            } else {
                emailInput.error = translateError(result)
            }
        }
        // Success emits the e-mail entered earlier and closes the sheet; a failure keeps the code
        // step open with the error under the code field.
        viewModel.verifyOtpResult.observe(viewLifecycleOwner) { result ->
            if (result is ApiResult.Loading) return@observe  // the code is being checked: no message and the form stays disabled until the answer
           setFormEnabled(true)
            if (result is ApiResult.Success) {
                viewModel.emitEmail(emailInput.editText?.text.toString())
                dismiss()
            } else {
                acceptButton.isClickable = true
                closeSubmitEmailProgressbar.visibility = View.GONE
                otpCodeInput.error = translateError(result)
            }

        }

        // Failures show a toast, since the Google flow has no input field to hold an error.
        viewModel.googleVerifyResult.observe(viewLifecycleOwner) { event ->
          setFormEnabled(true)
            when (event) {
                is ApiResult.Success -> {
                    emailAction(event.response.email)
                    dismiss()
                }

                else -> {
                    Toast.makeText(context, translateError(event), Toast.LENGTH_SHORT).show()
                }
            }


        }

        viewModel.googleUserResult.observe(viewLifecycleOwner) { }
    }

    private fun closeIcon() {
        closeIcon.setOnClickListener {
            dismiss()
        }
    }
    
    private fun button() {
        // When resend is allowed, the countdown restarts and the label shows 3:59 at once, so the
        // resend text disappears before the first tick.
        sendCode.setOnClickListener {
            if (!resendAllowed) {
                sendEmailVerificationCode()
            } else {
                countDownTimer.start()
                sendCode.text = getString(R.string.timer_format, 3, 59)
                sendEmailVerificationCode()
            }
        }

        acceptButton.setOnClickListener {
            submitEmail()
        }

    }

    /**
     * Disables the form, then sends the typed code; verifyOtpResult re-enables it once an answer
     * other than Loading arrives.
     */
    private fun submitEmail() {
        setFormEnabled(false)
        val otpCode = otpCodeInput.editText?.text.toString()
        val model = viewModel
        model.viewModelScope.launch {
            model.verifyOtp(otpCode)
        }
    }

    private fun sendEmailVerificationCode() {
        setFormEnabled(false)
        // The text is sent as typed; the server's reply decides whether it is valid.
        val email = emailInput.editText?.text.toString()
        val model = viewModel
        model.viewModelScope.launch {
            model.sendCode(email)
        }
    }

    private fun submitEmailHelperTextShowup() {
        emailInput.setHelperText(
            getString(R.string.receive_otp_through_the_send_verification_code_button)
        )
    }

    /**
     * Only an HttpException with a non-null exception gets a specific message; null, Loading and
     * every other result fall back to R.string.error_occured.
     */
    private fun translateError(result: ApiResult<*>?): String =
        (result as? ApiResult.HttpException)?.exception?.let { getString(app.util.AppHelpers.errorMessageResId(it)) } ?: getString(R.string.error_occured)

    override fun onDestroyView() {
        super.onDestroyView()

    }

    // class constants
    companion object {
        const val initialValue = 0
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the dialog attaches it, and the synthetic view
        // accessors in onViewCreated read from this view.
        val contentView = inflater.inflate(
            R.layout.fragment_submit_email_bottom_sheet,
            container, false
        )
        return contentView
    }

    /**
     * Returns null before the view exists or after it is destroyed.
     */
    fun findViewCached(id: Int): View? = view?.findViewById(id)
    fun findCachedView(id: Int): View? = findViewCached(id)
}
