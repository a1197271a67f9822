/*
 * Runs the login screen, connecting the email and password fields, the captcha, Google sign-in and
 * the register and forgot-password links to LoginViewModel and to listener and observer objects
 * that receive this fragment and often its root view. setLoading, isLoginPending and the view
 * cache are shared state that those collaborators and the lifecycle methods act on. onViewCreated
 * first picks the captcha provider, then attaches listeners, LiveData observers and Google sign-in
 * callbacks. findViewCached memoizes view lookups until onDestroyView clears them.
 */
package io.nordadex.stadroid.authentication.login

import app.util.AppHelpers as Analytics
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.ui.EventObserver
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import dagger.hilt.android.AndroidEntryPoint
import app.ui3.DescriptionFormatter
import app.ui.observers.ActionClickListener
import app.ui.observers.AutoFillHandler
import app.ui.observers.CaptchaVerifyAction
import app.ui.observers.EmailTextWatcher
import app.ui.observers.GoogleButtonReset
import app.ui.observers.GoogleSignInErrorHandler
import app.ui.observers.GoogleVerificationHandler
import app.ui.observers.LoginResultHandler
import app.ui.observers.PasswordTextWatcher
import app.ui.observers.SaveResultHandler
import app.ui.observers.StateObserver
import app.ui.observers.ViewClickListener
import io.nordadex.stadroid.ui.widget.Captcha
import io.nordadex.stadroid.ui.widget.TextInputLayout
import views.hideLoading
import views.showLoading
import app.ui4.TrackedEvent
import app.ui4.CaptchaVerifier
import app.ui4.GoogleSignInHelper
import app.widget.SnackbarHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment(R.layout.fragment_login) {
    val viewModel: LoginViewModel by viewModels()
    lateinit var captchaProviderHelper: CaptchaVerifier
    @JvmField
    var isLoginPending = false
    /**
     * Keyed by layout resource id; only non-null lookups are stored, so a view not yet present is
     * searched for again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    @JvmField
    var captchaToken: String? = null

    @JvmField
    val simpleDateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")

    @Inject
    lateinit var googleAuthenticator: GoogleSignInHelper

    /**
     * A forced call returns with no change while isLoginPending is true. For example, onResume's
     * forced hide leaves a pending login's spinner and disabled fields as they are. Otherwise the
     * button spinner follows isLoading, and both input layouts are disabled while loading.
     */
    fun setLoading(isLoading: Boolean, isForce: Boolean) {
        if (isForce && isLoginPending) return
        if (isLoading) {
            (findViewCached(R.id.login) as MaterialButton).showLoading()
        } else {
            (findViewCached(R.id.login) as MaterialButton).hideLoading()
            // Only a hide clears the pending flag; showing the spinner does not set it here.
            isLoginPending = false
        }
        (findViewCached(R.id.input_email) as TextInputLayout).isEnabled = !isLoading
        (findViewCached(R.id.input_password) as TextInputLayout).isEnabled = !isLoading
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the screen resets the button and fields, unless a login is still pending.
        setLoading(isLoading = false, isForce = true)
        requireActivity().title =
            getString(R.string.login_title, getString(R.string.brand_name))
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        captchaProviderHelper = CaptchaVerifier(requireActivity())

        // Configured names that match no CaptchaProvider constant are skipped.
        val captchaProviders = viewModel.userSettings.getCaptchaProviders().orEmpty().mapNotNull {
            // Matching uses exact, case-sensitive equality, so a configured name that differs from
            // a constant only in letter case is dropped.
            CaptchaVerifier.CaptchaProvider.values().firstOrNull { provider ->
                provider.name.equals(it)
            }
        }
        // The first known provider is the default; with none the Captcha keeps its own.
        captchaProviders.firstOrNull()?.let { view.findViewById<Captcha>(R.id.captcha).captchaProvider = it }

        view.findViewById<Captcha>(R.id.captcha).onRequestCaptcha = { CaptchaVerifyAction(this, view).invoke() }
        // The switch button appears only when at least two known providers were configured.
        view.findViewById<MaterialButton>(R.id.btn_change_captcha_provider).visibility =
            if (captchaProviders.size > 1) View.VISIBLE else View.GONE

        view.findViewById<MaterialButton>(R.id.btn_change_captcha_provider).setOnClickListener(
            ActionClickListener(captchaProviders, view, this, 0)
        )

        view.findViewById<MaterialButton>(R.id.login).setOnClickListener(
            ViewClickListener(this, view, 0)
        )
        view.findViewById<TextView>(R.id.create_account).movementMethod =
            android.text.method.LinkMovementMethod.getInstance()
        view.findViewById<TextView>(R.id.forget_password).movementMethod =
            android.text.method.LinkMovementMethod.getInstance()

        val createAccountSpanned: Spanned =
            DescriptionFormatter.format(getString(R.string.create_account))
        val createAccountSpannable = SpannableString(createAccountSpanned)
        val forgetPasswordSpanned: Spanned =
            DescriptionFormatter.format(getString(R.string.forgot_your_password))
        val forgetPasswordSpannable = SpannableString(forgetPasswordSpanned)

        DescriptionFormatter.setClickableSpan(createAccountSpannable) {
            // The register screen is opened with an explicit null referral_code argument.
            findNavController().navigate(
                R.id.action_loginFragment_to_registerFragment,
                Bundle().apply { putString("referral_code", null) },
                null
            )
            // The event is sent after navigate returns, tagged with the click time.
            Analytics.sendText(
                "TimeStamp",
                simpleDateFormat.format(Calendar.getInstance().time),
                TrackedEvent.CreateAccountFromLoginPage
            )
        }

        DescriptionFormatter.setClickableSpan(forgetPasswordSpannable) {
            findNavController().navigate(
                ActionOnlyNavDirections(R.id.action_loginFragment_to_forgetPasswordFragment)
            )
            Analytics.sendText(
                "TimeStamp",
                simpleDateFormat.format(Calendar.getInstance().time),
                TrackedEvent.EnterForgetPassword
            )
        }

        view.findViewById<TextView>(R.id.create_account).text = createAccountSpannable
        view.findViewById<TextView>(R.id.forget_password).text = forgetPasswordSpannable

        // this.view is already the same root as the view parameter at this point, so both watchers
        // attach.
        this.view?.findViewById<MaterialAutoCompleteTextView>(R.id.email_or_phone)
            ?.addTextChangedListener(EmailTextWatcher(this))
        this.view?.findViewById<MaterialAutoCompleteTextView>(R.id.password)
            ?.addTextChangedListener(PasswordTextWatcher(this))

        // Form validity is pushed to StateObserver for as long as the view lifecycle lasts, so
        // observation stops when the view is destroyed.
        viewModel.isFormValid.observe(viewLifecycleOwner, StateObserver(this, 0))

        viewModel.preLoginResult.observe(
            viewLifecycleOwner,
            EventObserver(LoginResultHandler(this, view))
        )

        view.findViewById<MaterialButton>(R.id.login_with_google).setOnClickListener {
            googleAuthenticator.signIn(requireActivity(), GoogleSignInHelper.AuthRequestType.Login)
        }
        // The callbacks are assigned again each time a view is created, which replaces any that
        // were bound to an earlier view.
        googleAuthenticator.onSuccess = AutoFillHandler(this, view)
        googleAuthenticator.onError = GoogleSignInErrorHandler(this, view)
        googleAuthenticator.onCancel = GoogleButtonReset(view)
        googleAuthenticator.onSignInStatus = SaveResultHandler(this, view)
        viewModel.googleVerificationStatus.observe(
            viewLifecycleOwner,
            EventObserver(GoogleVerificationHandler(view, this))
        )
    }

    // Looks up a view of the fragment's layout, caching it until the view is destroyed.
    fun findViewCached(resId: Int): View? {
        var view = viewCache[resId]
        if (view == null) {
            view = this.view?.findViewById(resId)
            // A null result is not cached, so a later call can still find the view once it exists.
            if (view != null) viewCache[resId] = view
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without clearing, the next view would be served stale views from the destroyed layout.
        viewCache.clear()
    }

    companion object {
        const val initialStage = 0
        /**
         * Shows the message on the fragment's root, where requireView throws if no view exists. It
         * then hides only the login button spinner, unlike setLoading(false), which also clears
         * isLoginPending and re-enables the fields.
         */
        @JvmStatic fun showMessage(it: LoginFragment, message: Int) {
            val view = it.requireView()
            SnackbarHelper.show(view, message)
            it.view?.findViewById<MaterialButton>(R.id.login)?.hideLoading()
        }
    }
}
