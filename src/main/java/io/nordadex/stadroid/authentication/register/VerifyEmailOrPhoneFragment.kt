/*
 * Runs a one-time-code verification screen for either a phone number or an email address taken
 * from the fragment arguments. When the view is created, it picks the contact type, asks
 * RegisterViewModel to send a code and attaches observers for the phone and code-verification
 * results. A code typed into the EmailOtpInput, or filled in from an incoming SMS through
 * SmsListener, goes to the view model when entry completes or when Continue is pressed. The
 * SmsListener is created in onCreate, before onViewCreated calls startSmsRetriever on it. The
 * contactType set in onViewCreated decides every later branch, including the title that onResume
 * sets.
 */
package io.nordadex.stadroid.authentication.register

import android.os.Bundle
import android.text.BidiFormatter
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.authentication.register.DispatchingObserver
import app.authentication.register.FragmentResultObserver
import app.authentication.register.scheduleEmailVerificationCoroutine
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.util.EmailOtpInput
import io.nordadex.stadroid.util.SmsListener
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import textformat.setClickSpan
import textformat.toSpanned
import viewutils.disable
import viewutils.enable

class VerifyEmailOrPhoneFragment : Hilt_VerifyEmailOrPhoneFragment(R.layout.fragment_verify_email_phone) {
    /**
     * Stays "email" until onViewCreated derives it from the arguments; onResume runs after that,
     * so the title follows the derived type.
     */
    @JvmField var contactType = "email"
    val viewModel: RegisterViewModel by viewModels()
    /**
     * Needs the activity's result registry, which is reachable only once the fragment is attached,
     * so it is assigned in onCreate.
     */
    private lateinit var smsListener: SmsListener
    var contact = ""
    val dateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        smsListener = SmsListener(requireActivity().activityResultRegistry)
        lifecycle.addObserver(smsListener)
    }

    override fun onResume() {
        super.onResume()
        requireActivity().setTitle(getString(if (contactType == "phone") R.string.phone_verification else R.string.email_verification))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phone = arguments?.getString("phone")
        // An absent or empty "phone" argument selects email, so phone = "" gives contactType
        // "email" and a contact read from the "email" argument.
        contactType = when {
            phone.isNullOrEmpty() -> "email"
            else -> "phone"
        }
        contact = if (phone.isNullOrEmpty()) {
            arguments?.getString("email").toString()
        } else {
            arguments?.getString("phone") ?: throw Exception("There is no email or phone to validate")
        }

        // Sending a code is requested every time the view is created. Email uses a suspend
        // function launched in viewModelScope, so it keeps running if the view is destroyed.
        if (contactType == "phone") {
            viewModel.schedulePhoneVerification(contact)
        } else if (contactType == "email") {
            viewModel.viewModelScope.launch {
                viewModel.scheduleEmailVerificationCoroutine()
            }
        }

        viewModel.phoneVerificationResult.observe(viewLifecycleOwner, DispatchingObserver(this, 0))
        viewModel.otpVerificationResult.observe(viewLifecycleOwner, FragmentResultObserver(this, view, 0))

        // Back pops this destination, and the activity finishes when there is nothing left to pop.
        // Binding to viewLifecycleOwner removes the callback along with the view.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (!findNavController().popBackStack()) {
                        requireActivity().finish()
                    }
                }
            }
        )

        val confirmCodeView: EmailOtpInput = view.findViewById(R.id.input_otp)
        confirmCodeView.setMessage(getString(if (contactType == "phone") R.string.sms_confirmation_code else R.string.email_confirm_code))
        confirmCodeView.setResendText(if (contactType == "phone") R.string.resend_sms_code else R.string.resend_email_code)
        // The resend countdown is 60,000 ms for phone and 240,000 ms for email.
        confirmCodeView.setCountdownMillis(if (contactType == "phone") TimeUnit.MINUTES.toMillis(1) else TimeUnit.MINUTES.toMillis(4))
        confirmCodeView.setResendEmailAction {
            if (contactType == "phone") {
                viewModel.schedulePhoneVerification(contact)
            } else {
                viewModel.viewModelScope.launch {
                    viewModel.scheduleEmailVerificationCoroutine()
                }
            }
        }
        // Filling the code submits it at once and clears any error left from an earlier attempt.
        confirmCodeView.setOtpCompletedAction { otp ->
            if (contactType == "phone") {
                viewModel.verifyPhoneOtp(contact, otp)
            } else {
                viewModel.verifyEmailOtp(otp)
            }
            confirmCodeView.setError(null)
        }

        val title: TextView = view.findViewById(R.id.title)
        title.movementMethod = LinkMovementMethod.getInstance()
        // Wrapping keeps the contact's own text direction intact when it is inserted into a
        // message of the other direction, such as an email inside right-to-left text.
        val emailDisplayName = BidiFormatter.getInstance().unicodeWrap(contact)
        val message = String.format(
            getString(if (contactType == "phone") R.string.phone_code_sent_message else R.string.email_code_sent_message),
            emailDisplayName
        )
        val messageSpanned = SpannableString(message.toSpanned())
        // Tapping the clickable span pops back to the previous destination; the LinkMovementMethod
        // set above is what lets the TextView deliver that tap.
        messageSpanned.setClickSpan {
            findNavController().popBackStack()
        }
        title.text = messageSpanned


        view.findViewById<MaterialButton>(R.id.button_continue).setOnClickListener {
            // Disables Continue and the code field before submitting, so repeated taps cannot
            // resubmit while the request is pending.
            setActionsEnabled(view, false)
            if (contactType == "phone") {
                viewModel.verifyPhoneOtp(contact, confirmCodeView.otp)
            } else {
                viewModel.verifyEmailOtp(confirmCodeView.otp)
            }
        }

        // A received code is written into the code field's EditText, and a null result leaves the
        // field untouched. The view is looked up through requireView when the callback fires.
        smsListener.startSmsRetriever(requireContext()) {
            if (it != null) {
                requireView().findViewById<EmailOtpInput>(R.id.input_otp)
                    .findViewById<TextInputLayout>(R.id.confirmation_code).editText?.setText(it)
            }
        }
    }

    /**
     * Enables or disables the Continue button and the EditText inside the code input together,
     * found under the given root view.
     */
    fun setActionsEnabled(view: View, enabled: Boolean) {
        if (enabled) {
            view.findViewById<MaterialButton>(R.id.button_continue).enable()
        } else {
            view.findViewById<MaterialButton>(R.id.button_continue).disable()
        }

        view.findViewById<EmailOtpInput>(R.id.input_otp)
            .findViewById<TextInputLayout>(R.id.confirmation_code).editText?.isEnabled = enabled
    }
}
