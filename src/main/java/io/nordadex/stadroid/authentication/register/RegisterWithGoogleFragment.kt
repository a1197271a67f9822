/*
 * Runs registration for a user who signed in with Google, with the email taken from the injected
 * sign-in helper and the email field kept disabled. The view is inflated in onCreateView, and
 * onViewCreated then prefills the referral code from the fragment arguments, makes the terms and
 * login texts clickable, and attaches text watchers and click handlers. It observes the view
 * model's tokenResult through RegisterResultHandler and its combinedState through
 * ButtonStateObserver, both tied to the view lifecycle. A referral code returned through
 * onActivityResult overwrites the field. setLoading toggles the register button and the editable
 * fields, and onResume calls it with true each time the screen comes back.
 */
package io.nordadex.stadroid.authentication.register

import app.ui.clicks.ActionClickListener
import activityresult.ActivityResultParser
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.ui.EventObserver
import androidx.navigation.fragment.findNavController
import app.ui4.GoogleSignInHelper
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import io.nordadex.stadroid.ui.widget.PasswordInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout
import javax.inject.Inject
import app.ui.click.ClickDispatcher3
import app.authentication.register.ButtonStateObserver
import app.authentication.register.GoogleEmailTextWatcher
import app.authentication.register.PasswordTextWatcher
import app.authentication.register.RegisterResultHandler
import app.authentication.register.ViewClickHandler
import app.ui3.DescriptionFormatter
import textwatchers.InputWatchers.DigitWatcher
import views.hide
import views.show

class RegisterWithGoogleFragment : Hilt_RegisterWithGoogleFragment() {
    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * but not removal of the fragment.
     */
    val viewModel: RegisterWithGoogleViewModel by viewModels()

    @Inject
    lateinit var googleAuthenticator: GoogleSignInHelper

    companion object {
        /**
         * Passed to both ButtonStateObserver and ViewClickHandler.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Only a RESULT_OK result with this request code is read; null or empty contents leave the
     * field as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Fill the referral code field from the returned result
        if (requestCode == 118 && resultCode == Activity.RESULT_OK) {
            val referralCode = ActivityResultParser.parse(resultCode, data).contents
            if (!referralCode.isNullOrEmpty()) {
                // requireView throws IllegalStateException if the result arrives while the
                // fragment has no view.
                requireView().findViewById<TextInputLayout>(R.id.et_referral_code).editText?.setText(referralCode)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // With true, the register button is shown and the password and referral fields are
        // enabled; the email field stays disabled either way.
        setLoading(requireView(), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is set before DigitWatcher is attached, so this prefill is not seen by that
        // watcher.
        arguments?.getString("referral_code")?.let { referralCode ->
            view.findViewById<TextInputLayout>(R.id.et_referral_code)?.editText?.setText(referralCode)
        }
        view.findViewById<MaterialButton>(R.id.btn_register)
            .setOnClickListener(
                ActionClickListener(
                    this,
                    view,
                    2
                )
            )

        view.findViewById<TextInputLayout>(R.id.et_referral_code).editText?.addTextChangedListener(
            DigitWatcher(
                view.findViewById<TextInputLayout>(R.id.et_referral_code).editText!!,
            )
        )

        // LinkMovementMethod is what lets ClickableSpans in these TextViews react to taps; without
        // it the spans render but do nothing.
        view.findViewById<TextView>(R.id.terms).movementMethod =
            LinkMovementMethod.getInstance()
        view.findViewById<TextView>(R.id.login_page).movementMethod =
            LinkMovementMethod.getInstance()
        val desc6Text = getString(R.string.have_account_login)
        val spannedDesc6Text = DescriptionFormatter.format(desc6Text)
        val spannableString = SpannableString(spannedDesc6Text)
        // The click span navigates to the login screen.
        DescriptionFormatter.applyClickSpan(spannableString) {
            findNavController().navigate(R.id.action_registerWithGoogleFragment_to_loginFragment)
        }
        view.findViewById<TextView>(R.id.terms).text =
            DescriptionFormatter.format(getString(R.string.agree_with_terms_and_conditions))
        view.findViewById<TextView>(R.id.login_page).text =
            spannableString
        // SimpleDateFormat here uses the device's default locale and is handed to
        // RegisterResultHandler.
        val dateFormat = java.text.SimpleDateFormat("MM-dd-yyyy HH:mm:ss")
        // Read once, after the argument prefill, so referralApplied reflects only that moment:
        // later typing or a code from onActivityResult does not change the "Yes"/"No" passed to
        // the handler.
        val referralCode = view.findViewById<TextInputEditText>(R.id.referral_code).text.toString().trim()
        val referralApplied = if (referralCode.isNotEmpty()) "Yes" else "No"

        // Observe register result
        viewModel.tokenResult.observe(
            viewLifecycleOwner,
            EventObserver(RegisterResultHandler(this, dateFormat, referralApplied, view))
        )

        view.findViewById<TextInputLayout>(R.id.input_email_phone)?.editText
            ?.addTextChangedListener(GoogleEmailTextWatcher(this, view))

        (view.findViewById<PasswordInputEditText>(R.id.et_password)
            .findCachedView(R.id.input_password) as TextInputLayout)
            .editText?.addTextChangedListener(PasswordTextWatcher(this, view))

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not keep a stale one.
        viewModel.combinedState.observe(viewLifecycleOwner, ButtonStateObserver(view, DEFAULT_VALUE))
        view.findViewById<TextInputLayout>(R.id.et_referral_code)
            .setStartIconOnClickListener(ClickDispatcher3(this, 1))
        // input_email_phone now carries both GoogleEmailTextWatcher and DigitWatcher; both run on
        // every change, in the order they were added.
        view.findViewById<TextInputLayout>(R.id.input_email_phone).editText?.addTextChangedListener(
            DigitWatcher(view.findViewById<TextInputLayout>(R.id.input_email_phone).editText!!,)
        )

        view.findViewById<TextView>(R.id.text_referral_code).setOnClickListener(ViewClickHandler(view, DEFAULT_VALUE))
        // Set email from Google Sign-In
        view.findViewById<TextInputLayout>(R.id.input_email_phone).editText?.setText(
            googleAuthenticator.email
        )
    }

    /**
     * true shows the register button and enables the password and referral fields; false hides the
     * button and disables them.
     */
    fun setLoading(view: View, isLoading: Boolean) {
        val registerButton = view.findViewById<MaterialButton>(R.id.btn_register)
        if (isLoading) registerButton.show()
        else registerButton.hide()
        val emailInputLayout = view.findViewById<MaterialAutoCompleteTextView>(R.id.email)
        emailInputLayout.isEnabled = false // Email is always disabled when Google sign-in is used
        (view.findViewById<PasswordInputEditText>(R.id.et_password)
            .findCachedView(R.id.input_password) as TextInputLayout).editText?.isEnabled = isLoading
        view.findViewById<TextInputEditText>(R.id.referral_code).isEnabled = isLoading
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_register_google, container, false)
    }


}
