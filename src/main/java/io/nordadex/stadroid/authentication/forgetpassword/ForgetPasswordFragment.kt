/*
 * Forgot-password screen. It inflates its layout and creates a captcha verifier for the hosting
 * activity. Captcha loading and the send click go to helper objects that receive this fragment and
 * its view. The view model's captcha-solved flag is observed by ButtonEnabler, and a successful
 * send result shows a confirmation and leaves the screen.
 */
package io.nordadex.stadroid.authentication.forgetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.clicks.ButtonEnabler
import app.ui.clicks.CaptchaLoader
import app.ui.clicks.ClickHandler
import app.ui4.CaptchaVerifier
import app.widget.SnackbarHelper
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.ui.widget.Captcha

/** Forgot password: e-mail or phone plus captcha, then SCHEDULE apiv2/clients/passwords (app/ui/clicks wires the steps). */
@AndroidEntryPoint
class ForgetPasswordFragment : Hilt_ForgetPasswordFragment() {
    companion object {
        const val DEFAULT_STATE = 0
    }

    val viewModel: ForgetPasswordViewModel by viewModels()
    @JvmField var captchaProviderPicker: CaptchaVerifier? = null
    @JvmField var lastEmail: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_forget_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new verifier is made on each view creation, tied to the current activity, so it never
        // points at an activity from before a recreation.
        captchaProviderPicker = CaptchaVerifier(requireActivity())
        // The captcha widget calls this hook when it needs a captcha; each call builds a fresh
        // CaptchaLoader with this fragment and its current view.
        view.findViewById<Captcha>(R.id.captcha).onRequestCaptcha = { CaptchaLoader(this, view).invoke() }
        view.findViewById<MaterialButton>(R.id.button_send_email).setOnClickListener(ClickHandler(this, view, 0))
        viewModel.isCaptchaSolved.observe(viewLifecycleOwner, ButtonEnabler(view, 0))
        // The observer is bound to viewLifecycleOwner, so it stops once the view is destroyed.
        // Only Success acts here; other results do nothing on this screen.
        viewModel.sendResult.observe(viewLifecycleOwner) {
            if (it is ApiResult.Success) {
                // The snackbar is anchored to the activity's window, not this fragment's view,
                // which goes away on navigating back.
                SnackbarHelper.showSnackbar(requireActivity().window.decorView, R.string.message_sent_successfully)
                navigateBack()
            }
        }
    }
}
