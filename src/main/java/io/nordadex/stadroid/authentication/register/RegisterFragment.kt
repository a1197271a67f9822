/*
 * Drives the registration screen. onViewCreated prefills the referral field from arguments,
 * attaches text watchers, click listeners and LiveData observers from both view models, picks
 * captcha providers from the user settings, and assigns handler objects to the Google sign-in
 * helper. Views are fetched through findCachedView, which memoizes lookups by resource id in
 * viewCache; onDestroyView clears that cache so a recreated view gets fresh references. A QR scan
 * started from the referral field's start icon returns through onActivityResult under request code
 * 118, and the text after "r/" goes into the referral field.
 */
package io.nordadex.stadroid.authentication.register

import app.util.AppHelpers as DrmProviderFactory
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.ui.EventObserver
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.authentication.login.LoginViewModel
import io.nordadex.stadroid.ui.widget.Captcha
import io.nordadex.stadroid.ui.widget.PasswordInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject
import app.ui.observers.ViewClickListener
import app.observer.ResultObserver
import com.google.zxing.integration.android.IntentIntegrator as QrScanIntegrator
import app.authentication.register.CaptchaRequestAction
import app.authentication.register.CaptchaSwitchListener
import app.authentication.register.ClickActionListener
import app.authentication.register.EmailCheckResultHandler
import app.authentication.register.EmailTextWatcher
import app.authentication.register.GoogleSignInErrorHandler
import app.authentication.register.GoogleTokenHandler
import app.authentication.register.GoogleVerificationResultHandler
import app.authentication.register.LoginResultHandler
import app.authentication.register.PasswordInputWatcher
import app.authentication.register.RegisterButtonEnabler
import app.authentication.register.EmailOrPhoneRegisterResultHandler
import app.authentication.register.SaveStatusHandler
import app.widget.SnackbarHelper
import app.ui3.DescriptionFormatter
import textwatchers.InputWatchers
import app.ui4.TrackedEvent
import app.ui4.CaptchaVerifier
import app.ui4.GoogleSignInHelper
import views.hideView
import views.showView

@AndroidEntryPoint
class RegisterFragment : Hilt_RegisterFragment() {
    /**
     * Both view models come from viewModels, so they are scoped to this fragment and created
     * lazily on first access.
     */
    val registerViewModel by viewModels<RegisterViewModel>()
    val loginViewModel by viewModels<LoginViewModel>()
    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var captchaProviderPicker: CaptchaVerifier
    @JvmField
    var pendingReferral: String? = null
    /**
     * Injected by Hilt; onViewCreated replaces its four callbacks every time the view is created.
     */
    @Inject
    lateinit var googleAuthenticator: GoogleSignInHelper

    /**
     * Maps resource ids to views of the current view hierarchy; references must not outlive that
     * view.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Month-day-year with 24-hour time in the default locale; used only for the timestamp sent
     * with the have-account event.
     */
    private val simpleDateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")

    /**
     * Only non-null lookups are cached, so a miss returns null and the next call searches again;
     * with no fragment view, view is null and the result is null too.
     */
    fun findCachedView(resId: Int): View? {
        if (resId !in viewCache) {
            val view: View? = view?.findViewById(resId)
            if (view != null)
                viewCache[resId] = view!!
            else
                return null
        }
        return viewCache[resId]
    }
    /**
     * The register button is shown or hidden rather than disabled, while the three inputs are
     * enabled or disabled. Each lookup uses a non-null cast, so the views must exist. The password
     * field is reached through the PasswordInputEditText's own findCachedView.
     */
    fun setFormEnabled(enabled: Boolean) {
        if (enabled){
            (findCachedView(R.id.btn_register) as MaterialButton).showView()
        }else{
            (findCachedView(R.id.btn_register) as MaterialButton).hideView()

        }
        (findCachedView(R.id.input_email_phone) as TextInputLayout).editText?.isEnabled =
            enabled
        ((findCachedView(R.id.et_password) as PasswordInputEditText).findCachedView(R.id.input_password) as TextInputLayout).editText?.isEnabled =
            enabled
        (findCachedView(R.id.referral_code) as TextInputEditText).isEnabled =
            enabled
    }

    /**
     * Drops every cached view reference; onDestroyView calls this.
     */
    override fun clearPageKeys() {
        viewCache.clear()
    }

    companion object{
        /**
         * ZERO is passed to ClickActionListener for the referral-code label.
         */
        const val ZERO = 0
        const val DEFAULT_ZERO = ZERO

        @JvmStatic
        fun showGoogleButton(fragment: RegisterFragment, message: Int) {
            SnackbarHelper.show(fragment.requireView(), message)
            fragment.requireView().findViewById<MaterialButton>(R.id.register_with_google).showView()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results of the scan started with setRequestCode(118) are handled; all
        // other results stop after the super call.
        if (requestCode == 118 && resultCode == Activity.RESULT_OK) {
            val result = QrScanIntegrator.parseActivityResult(resultCode, data)
            val qrData = result.contents
            // A cancelled scan or empty content leaves the field untouched.
            if (qrData.isNullOrEmpty()) return

            // The referral code follows "r/" in the scanned link
            val referral = qrData.split("r/").getOrNull(1)
            ?: return

            (findCachedView(R.id.et_referral_code) as TextInputLayout).editText?.setText(referral)
        }
    }

    override fun onResume() {
        super.onResume()
        setFormEnabled(true)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This argument prefill can later be overwritten by a scanned referral code.
        if (arguments != null) {
            val referralCode = requireArguments().getString("referral_code")
            if (referralCode != null) {
                view.findViewById<TextInputLayout>(R.id.et_referral_code)?.editText?.setText(
                    referralCode
                )
            }
        }

        with(view.findViewById<MaterialButton>(R.id.btn_register)) {
            setOnClickListener(ViewClickListener(this@RegisterFragment, view, 1))
        }
        view.findViewById<TextInputLayout>(R.id.et_referral_code).editText?.apply {
            addTextChangedListener(InputWatchers.DigitWatcher(this))

        }

        // Without LinkMovementMethod, clickable spans would render but ignore taps.
        view.findViewById<TextView>(R.id.terms).movementMethod = LinkMovementMethod.getInstance()

        view.findViewById<TextView>(R.id.login_page).movementMethod = LinkMovementMethod.getInstance()
        val text = getString(R.string.have_account_login)
        val textWithRegister = DescriptionFormatter.toSpanned(text)
        val register = SpannableString(textWithRegister)
        // The link click first emits a timestamped TrackedEvent.EnterHaveAccount, then navigates
        // to the login screen.
        DescriptionFormatter.setOnLinkClick(register, {
            DrmProviderFactory.emitPair("TimeStamp", simpleDateFormat.format(Calendar.getInstance().time), TrackedEvent.EnterHaveAccount)
        findNavController().navigate(
                ActionOnlyNavDirections(
                    R.id.action_registerFragment_to_loginFragment
                )
            )

    })

        view.findViewById<TextView>(R.id.terms).text =
            DescriptionFormatter.toSpanned(getString(R.string.agree_with_terms_and_conditions))
        view.findViewById<TextView>(R.id.login_page).text =
            register

        registerViewModel.run {
            // Events go through EventObserver; the result is handled by
            // EmailOrPhoneRegisterResultHandler.
            emailVerificationResult.observe(viewLifecycleOwner, EventObserver(EmailOrPhoneRegisterResultHandler(this@RegisterFragment)))

            view.findViewById<TextInputLayout>(R.id.input_email_phone)?.editText?.apply {
                addTextChangedListener(EmailTextWatcher(this@RegisterFragment, view))
            }

            (view.findViewById<PasswordInputEditText>(R.id.et_password).findCachedView(R.id.input_password) as TextInputLayout)
                .editText?.apply {
                    addTextChangedListener(PasswordInputWatcher(this@RegisterFragment, view))
                }

            verificationState.observe(viewLifecycleOwner, ResultObserver(view, 1))
        }

        (findCachedView(R.id.et_referral_code) as TextInputLayout).setStartIconOnClickListener {
            QrScanIntegrator.forSupportFragment(this@RegisterFragment).setOrientationLocked(true).setBeepEnabled(false)
                .setDesiredBarcodeFormats(com.google.zxing.BarcodeFormat.QR_CODE.name)
                .setPrompt(getString(R.string.qr_scanner_prompt)).setRequestCode(118).initiateScan()
        }

        // This field now has both the EmailTextWatcher and this DigitWatcher, and both run on
        // every change.
        view.findViewById<TextInputLayout>(R.id.input_email_phone).editText?.apply {
            addTextChangedListener(InputWatchers.DigitWatcher(this))

        }

        requireActivity().title =
            getString(R.string.register_title, getString(R.string.brand_name))

        loginViewModel.loginResultLiveData.observe(viewLifecycleOwner, EventObserver(EmailCheckResultHandler(this@RegisterFragment, view)))

        captchaProviderPicker = CaptchaVerifier(requireActivity())

        // Names from the settings that match no CaptchaProvider name, ignoring case, are skipped.
        val availableProviderNames = registerViewModel.userSettings.getCaptchaProviders().orEmpty()
        // If the settings list "A", "b" and "X", and CaptchaProvider has A and B, the result is
        // [A, B] in settings order and "X" is dropped. A null list gives an empty result, which
        // leaves the captcha's provider unchanged.
        val available = availableProviderNames.mapNotNull { availableName ->
            CaptchaVerifier.CaptchaProvider.values().find { it.name.equals(availableName,true) }
        }
        // The first known provider from the settings is the default.
        available.firstOrNull()?.let { view.findViewById<Captcha>(R.id.captcha).captchaProvider = it }

        view.findViewById<Captcha>(R.id.captcha).onRequestCaptcha = CaptchaRequestAction(this@RegisterFragment, view)
        view.findViewById<MaterialButton>(R.id.btn_change_captcha_provider).apply {
            // Switching only makes sense with a choice, so the button is visible only when at
            // least two providers are known.
            isVisible = available.size > 1
        }
        view.findViewById<MaterialButton>(R.id.btn_change_captcha_provider).setOnClickListener(CaptchaSwitchListener(available, view,this@RegisterFragment))

        view.findViewById<MaterialButton>(R.id.register_with_google).apply {
            setOnClickListener {
                // Sign-in runs with the Register request type and the hosting activity.
                googleAuthenticator.signIn(requireActivity(), GoogleSignInHelper.AuthRequestType.Register)
            }
        }

        // These assignments replace any handlers from an earlier view, so the helper's callbacks
        // act on the current view.
        googleAuthenticator.onSuccess = GoogleTokenHandler(this@RegisterFragment, view)
        googleAuthenticator.onError = GoogleSignInErrorHandler(this@RegisterFragment, view)
        googleAuthenticator.onCancel = RegisterButtonEnabler(view)
        googleAuthenticator.onSignInStatus = SaveStatusHandler(this@RegisterFragment, view)

        loginViewModel.run {
            // Google verification status and pre-login results are both delivered through
            // EventObserver.
            googleVerificationStatus.observe(viewLifecycleOwner, EventObserver(GoogleVerificationResultHandler(view, this@RegisterFragment)))
            preLoginResult.observe(viewLifecycleOwner, EventObserver(LoginResultHandler(this@RegisterFragment, view)))
        }
        view.findViewById<TextView>(R.id.text_referral_code).setOnClickListener(ClickActionListener(view, this@RegisterFragment, ZERO))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_register, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The cache is cleared after super so no view reference outlives the destroyed view.
        clearPageKeys()
    }
}
