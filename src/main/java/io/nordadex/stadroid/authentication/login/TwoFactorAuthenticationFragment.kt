/*
 * Shows the second login step, where the user enters one-time codes by SMS, authenticator app or
 * email, as the PreLoginResponse in the fragment arguments requires. onCreate registers an
 * SmsListener on the lifecycle. onViewCreated then reads the arguments, reveals and configures
 * only the input blocks whose flags are set, and wires the continue button, SMS autofill and back
 * handling. When no method is required, the fragment shows a wait title and submits at once.
 * submitCode sends the pre-login token, the credentials and twoFactorCode to LoginViewModel.login,
 * whose results return through the observers attached at the top of onViewCreated, and the
 * companion helpers take the fragment as a parameter so other classes can query the method count
 * and lock or unlock the button and inputs together.
 */
package io.nordadex.stadroid.authentication.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Space
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ui.EventObserver
import app.util.AppHelpers
import app.click2.ClickHandler
import app.ui.clicks.ActionClickListener
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.profile.data.model.PreLoginResponse
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.util.EmailOtpInput
import io.nordadex.stadroid.util.SmsListener
import java.text.SimpleDateFormat
import app.ui.observers.ActionClickListener2
import app.ui.observers.ObserverDispatcher
import app.ui.observers.OtpChangeHandler
import app.ui.observers.OtpEnteredHandler
import app.ui.observers.ScreenObserver
import app.ui.observers.TwoFactorOtpHandler
import app.ui.observers.TwoFactorResultObserver
import app.ui.observers.TwoFactorSubmitAction
import app.util.AndroidUtils
import textwatchers.TextWatchers
import viewutils.disable
import viewutils.enable
import viewutils.setFocusedHint

@AndroidEntryPoint
class TwoFactorAuthenticationFragment : Hilt_TwoFactorAuthenticationFragment(R.layout.fragment_two_factor_authentication) {
    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes but is not
     * shared with the activity.
     */
    val viewModel: LoginViewModel by viewModels()

    /**
     * Login credentials read by submitCode; a null value is sent as an empty string.
     */
    @JvmField var username: String? = null
    @JvmField var password: String? = null
    /**
     * Set from the "login_requirement" argument in onViewCreated; while it is null every has*
     * check returns false and the method count is 0.
     */
    @JvmField
    var preLoginResponse: PreLoginResponse? = null
    /**
     * Created in onCreate; onViewCreated calls startSmsRetriever on it, so onCreate must run first
     * or the lateinit access throws.
     */
    lateinit var smsListener: SmsListener
    /**
     * The code that submitCode passes to login; null becomes an empty string, as on the
     * zero-method path where nothing has been typed.
     */
    @JvmField var twoFactorCode: String? = null
    /**
     * Month-day-year with 24-hour time, built with the default locale because none is passed.
     */
    @JvmField
    val dateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")

    companion object {
        const val DEFAULT_CODE_TYPE = 0

        // True when two or all three of the SMS, authenticator and email flags are set.
        @JvmStatic fun hasMultipleOtpMethods(fragment: TwoFactorAuthenticationFragment): Boolean {
            return fragment.getOtpMethodCount() > 1
        }

        // Toggles the continue button and the code field of each required method together; fields
        // of methods that are not required are left unchanged, and requireView throws if the
        // fragment has no view.
        @JvmStatic fun setButtonAndInputsEnabled(fragment: TwoFactorAuthenticationFragment, enabled: Boolean) {
            val button: MaterialButton = fragment.requireView().findViewById(R.id.button_continue)
            if (enabled) {
                button.enable()
            } else {
                button.disable()
            }

            // The SMS and authenticator blocks both contain a layout with id two_factor_code, so
            // the search starts from the enclosing block to reach the right one.
            if (fragment.hasSmsOtp()) {
                val input = fragment.requireView()
                    .findViewById<View>(R.id.sms_otp_input)
                    .findViewById<TextInputLayout>(R.id.two_factor_code)
                    .editText
                input?.isEnabled = enabled
            }

            if (fragment.hasTotp()) {
                val input = fragment.requireView()
                    .findViewById<View>(R.id.totp_input)
                    .findViewById<TextInputLayout>(R.id.two_factor_code)
                    .editText
                input?.isEnabled = enabled
            }

            if (fragment.hasEmailOtp()) {
                val input = fragment.requireView()
                    .findViewById<EmailOtpInput>(R.id.email_otp_input)
                    .findViewById<TextInputLayout>(R.id.confirmation_code)
                    .editText
                input?.isEnabled = enabled
            }
        }
    }

    /**
     * Empty strings replace any null field, so login always receives four non-null values.
     */
    fun submitCode() {
        viewModel.login(
            preLoginResponse?.token ?: "",
            username ?: "",
            password ?: "",
            twoFactorCode ?: ""
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the host activity's result registry; adding the listener as a lifecycle observer
        // lets it follow this fragment's lifecycle events.
        smsListener = SmsListener(this.requireActivity().activityResultRegistry)
        this.lifecycle.addObserver(smsListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached before the argument check so they are in place even on the
        // zero-method path, which returns early.
        viewModel.meResult.observe(viewLifecycleOwner, ScreenObserver(this, 0))
        viewModel.loginResultLiveData.observe(viewLifecycleOwner, EventObserver(TwoFactorResultObserver(this)))

        preLoginResponse = arguments?.getParcelable("login_requirement")
        // A missing argument is reported but not fatal: no input block is revealed, and setup
        // continues below with the SMS watcher, continue button and back handling.
        if (preLoginResponse == null) {
            AppHelpers.logExceptionToSentry(
                Exception("Invalid two factor arguments"),
                mapOf("fragment" to javaClass.simpleName)
            )
        } else {
            // With no method required there is nothing to type, so the title changes to wait and
            // login is sent right away; the return skips the continue button, SMS retriever,
            // schedule observer and back callback.
            if (getOtpMethodCount() == 0) {
                requireView().findViewById<TextView>(R.id.enter_your_2fa_code_title).text =
                    getString(R.string.wait)
                requireView().findViewById<Space>(R.id.space_button).visibility = View.VISIBLE
                submitCode()
                return
            } else {
                // Each required method overwrites the shared title, so a single method keeps its
                // own title; the check at the end replaces it when more than one is set, e.g. SMS
                // plus email gives a count of 2 and the combined title.
                if (hasSmsOtp()) {
                    requireView()
                        .findViewById<View>(R.id.sms_otp_input)
                        .isVisible = true
                    requireView()
                        .findViewById<TextView>(R.id.enter_your_2fa_code_title).text =
                        getString(R.string.enter_otp_from, getString(R.string.sms))
                    requireView()
                        .findViewById<View>(R.id.sms_otp_input)
                        .findViewById<TextInputLayout>(R.id.two_factor_code)
                        .hint = getString(R.string.otp_from_sms)
                    requireView()
                        .findViewById<View>(R.id.sms_otp_input)
                        .findViewById<TextInputLayout>(R.id.two_factor_code)
                        .setFocusedHint(getString(R.string.otp_from_sms))
                    // The edit text must be an OtpTextInputEditText for this cast, since its
                    // CompleteTextWatcher is attached with an OtpEnteredHandler for this view.
                    val input = view.findViewById<View>(R.id.sms_otp_input)
                        .findViewById<TextInputLayout>(R.id.two_factor_code).editText as OtpTextInputEditText
                    input.addTextChangedListener(
                        OtpTextInputEditText.CompleteTextWatcher(
                            input,
                            OtpEnteredHandler(this, view)
                        )
                    )

                    val pasteCodeButton = view.findViewById<View>(R.id.sms_otp_input)
                        .findViewById<MaterialButton>(R.id.paste_code)
                    pasteCodeButton.setOnClickListener(ActionClickListener(this, view, 1))
                }

                if (hasTotp()) {
                    requireView()
                        .findViewById<View>(R.id.totp_input)
                        .isVisible = true
                    requireView()
                        .findViewById<TextView>(R.id.enter_your_2fa_code_title).text =
                        getString(R.string.enter_otp_from, getString(R.string.auth_app))
                    requireView()
                        .findViewById<View>(R.id.totp_input)
                        .findViewById<TextInputLayout>(R.id.two_factor_code)
                        .hint = getString(R.string.otp_from_auth_app)
                    requireView()
                        .findViewById<View>(R.id.totp_input)
                        .findViewById<TextInputLayout>(R.id.two_factor_code)
                        .setFocusedHint(getString(R.string.otp_from_auth_app))
                    // Same setup as the SMS block, but with TwoFactorOtpHandler for the watcher
                    // and ActionClickListener2 for the paste button.
                    val input = view.findViewById<View>(R.id.totp_input)
                        .findViewById<TextInputLayout>(R.id.two_factor_code).editText as OtpTextInputEditText
                    input.addTextChangedListener(
                        OtpTextInputEditText.CompleteTextWatcher(
                            input,
                            TwoFactorOtpHandler(this, view)
                        )
                    )

                    val pasteCodeButton = view.findViewById<View>(R.id.totp_input)
                        .findViewById<MaterialButton>(R.id.paste_code)
                    pasteCodeButton.setOnClickListener(ActionClickListener2(this, view, 0))
                }

                if (hasEmailOtp()) {
                    requireView()
                        .findViewById<TextView>(R.id.enter_your_2fa_code_title).text =
                        getString(R.string.enter_otp_from, getString(R.string.email))
                    // Email uses its own EmailOtpInput widget: the text is cleared, the length is
                    // set to its default, and completion and resend actions are attached.
                    val input = requireView()
                        .findViewById<EmailOtpInput>(R.id.email_otp_input)
                    input.isVisible = true
                    input.setOtpText(null)
                    input.setCodeLength(EmailOtpInput.DEFAULT_LENGTH)
                    input.setOtpCompletedAction(OtpChangeHandler(this, input))
                    input.setResendEmailAction(TwoFactorSubmitAction(this))
                }

                // if there are more than one method
                if(hasMultipleOtpMethods(this)) {
                    requireView().findViewById<TextView>(R.id.enter_your_2fa_code_title).text =
                        getString(R.string.enter_2fa_codes_title)
                }
            }
        }

        // The digit watcher is added even when SMS is not required, and it is looked up inside the
        // SMS block, not the authenticator one.
        val smsInput: EditText? = view.findViewById<View>(R.id.sms_otp_input)
            .findViewById<TextInputLayout>(R.id.two_factor_code).editText
        if (smsInput != null) {
            smsInput.addTextChangedListener(TextWatchers.DigitWatcher(smsInput))
        }
        // The callback searches the whole view for two_factor_code rather than the SMS block, so
        // it fills the first match in view-tree order.
        smsListener.startSmsRetriever(requireContext()) { sms ->
            val layout = view.findViewById<TextInputLayout>(R.id.two_factor_code)
            layout?.editText?.setText(sms)
        }
        requireView().findViewById<MaterialButton>(R.id.button_continue).setOnClickListener(
            ClickHandler(this, view, 1)
        )

        viewModel.scheduleVerificationResult.observe(
            viewLifecycleOwner,
            ObserverDispatcher(this, 0)
        )

        // Back finishes the host activity and starts MainActivity instead of returning to the
        // previous screen; the callback is bound to viewLifecycleOwner, so it is removed when the
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                    startActivity(Intent(requireContext(), MainActivity::class.java))
                }
            }
        )
    }

    internal fun hasTotp(): Boolean {
        // Compared with == true so that a null response counts as not required.
        return preLoginResponse?.needTotp == true
    }

    internal fun hasSmsOtp(): Boolean {
        return preLoginResponse?.needSmsOtp == true
    }

    internal fun hasEmailOtp(): Boolean {
        return preLoginResponse?.needEmailOtp == true
    }

    /**
     * Counts the set flags, from 0 to 3; a count of 0 triggers immediate submission in
     * onViewCreated, and more than 1 switches to the combined title.
     */
    private fun getOtpMethodCount(): Int {
        var count = 0
        if (hasTotp()) {
            count += 1
        }
        if (hasSmsOtp()) {
            count += 1
        }
        if (hasEmailOtp()) {
            count += 1
        }
        return count
    }

    /**
     * Only calls the superclass; the observers and back callback tied to viewLifecycleOwner are
     * released by their owner, not here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /** The synthetic view lookup that Java callers use by this name. */
    fun getCachedView(id: Int): View? = view?.findViewById(id)
}
