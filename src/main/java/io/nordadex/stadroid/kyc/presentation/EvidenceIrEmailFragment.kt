/*
 * Runs the email step of identity verification: the user enters an email and submits it, and once
 * the code is sent the email field and button give way to a code box with a resend countdown. A
 * complete code is checked through the view model, and success advances it to the next step. The
 * view model is shared with the activity, and three of its state flows drive the UI: email submit,
 * email sent and code check. In each flow, Loading puts a spinner on the next button and every
 * result removes it. An unauthorized HTTP error in any flow leaves onboarding and asks the user to
 * sign in again.
 */
package io.nordadex.stadroid.kyc.presentation

import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import app.ext.requireAuthenticationWithMessage
import colors.ColorResources as ColorResolver
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import errors.finnotechErrorResId
import errors.isUnauthorizedError
import flows.collectLifecycleFlow
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout
import kotlinx.coroutines.launch
import app.ui.clicks.ButtonEnabler
import app.ui.clicks.ClickHandler
import messages.MessageHelper
import app.observers.FragmentEventObserver
import app.widget.SnackbarHelper
import app.ui3.DescriptionFormatter
import app.kyc.async.EvidenceIrEmailCountDownTimer
import app.kyc.async.EvidenceIrEmailTextWatcher
import app.kyc.async.EvidenceIrEmailViewUpdater
import app.kyc.async.ScheduleEmailVerificationCoroutine
import app.kyc.async.VerifyEmailOtpCoroutine
import views.hideLoading
import views.showLoading
import java.util.concurrent.TimeUnit

@AndroidEntryPoint(Fragment::class)
class EvidenceIrEmailFragment :
    Hilt_EvidenceIrEmailFragment(R.layout.fragment_email_verification) {

    /**
     * Public so helper objects handed this fragment can reach it; this class only reads it, for
     * the resend request (sent as an empty string when null) and for the code-sent message.
     */
    @JvmField
    var email: String? = null
    /**
     * Holds the countdown started when a code is sent; it stays null until then.
     */
    @JvmField
    var timer: CountDownTimer? = null

    /**
     * Scoped to the activity, so step state and results outlive this fragment's view and are
     * shared with the activity's other fragments.
     */
    val viewModel: VerificationViewModel by activityViewModels()

    override fun onDetach() {
        super.onDetach()
        // Cancelling here stops the countdown from ticking into a fragment that is no longer
        // attached.
        timer?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The safe calls skip the watcher when the layout has no email input or the input has no
        // edit text.
        view.findViewById<TextInputLayout>(R.id.input_email)
            ?.editText?.addTextChangedListener(EvidenceIrEmailTextWatcher(this))

        // Observed with the view's lifecycle owner, so the observer is removed when the view is
        // destroyed.
        viewModel.buttonEnabled.observe(viewLifecycleOwner, ButtonEnabler(view, 1))

        // Without a link movement method, the clickable span set below would not respond to taps.
        view.findViewById<TextView>(R.id.resend_code).movementMethod =
            LinkMovementMethod.getInstance()
        val spannable =
            SpannableString(DescriptionFormatter.parseHtml(getString(R.string.resend_email_code)))
        // A tap requests a new code for the current email and swaps the resend link for the
        // countdown layout.
        DescriptionFormatter.setClickListener(spannable) {
            viewModel.resendCode(email.orEmpty())
            showResendOrTimer(false)
        }
        view.findViewById<TextView>(R.id.resend_code)?.text = spannable

        view.findViewById<MaterialButton>(R.id.button_next)
            .setOnClickListener(ClickHandler(this, view, 2))

        // This cast throws if the layout's code field is not an OtpTextInputEditText.
        val otpEditText =
            view.findViewById<TextInputLayout>(R.id.confirmation_code).editText as OtpTextInputEditText
        otpEditText.addTextChangedListener(
            OtpTextInputEditText.CompleteTextWatcher(otpEditText) { code ->
                viewModel.viewModelScope.launch {
                    VerifyEmailOtpCoroutine(viewModel, code)
                }
            }
        )

        viewModel.events.observe(viewLifecycleOwner, FragmentEventObserver(this, 1))

        // On a successful submit, the send step is started in the view model's scope; its outcome
        // arrives through emailSentState below.
        collectLifecycleFlow(viewModel.emailSubmitState) {
            when (it) {
                ApiResult.Loading -> view.findViewById<MaterialButton>(R.id.button_next)
                    .showLoading()
                is ApiResult.Success -> {
                    view.findViewById<MaterialButton>(R.id.button_next)
                        .hideLoading()
                    viewModel.viewModelScope.launch {
                        ScheduleEmailVerificationCoroutine(viewModel)
                    }
                }
                is ApiResult.NetworkException -> {
                    view.findViewById<MaterialButton>(R.id.button_next)
                        .hideLoading()
                    MessageHelper.showError(R.string.problem_occurred_try_again_toast, view)
                }
                is ApiResult.HttpException -> {
                    view.findViewById<MaterialButton>(R.id.button_next)
                        .hideLoading()
                    // The back stack is popped up to and including the onboarding start, the
                    // activity is finished, and then sign-in is requested with the server's mapped
                    // message.
                    if (it.exception.isUnauthorizedError()) {
                        findNavController().popBackStack(
                            R.id.onboardingFinnotech0Fragment,
                            true
                        )
                        requireActivity().finish()
                        requireAuthenticationWithMessage(it.exception.finnotechErrorResId())
                    } else {
                        // Any other HTTP error is shown through its mapped message resource.
                        MessageHelper.showError(it.exception.finnotechErrorResId(), requireView())
                    }
                }
            }
        }

        // Success here means a code was sent, so the screen switches from email entry to code
        // entry.
        collectLifecycleFlow(viewModel.emailSentState) {
            when (it) {
                ApiResult.Loading -> view.findViewById<MaterialButton>(R.id.button_next)
                    .showLoading()
                is ApiResult.NetworkException -> {
                    view.findViewById<MaterialButton>(R.id.button_next)
                        .hideLoading()
                    MessageHelper.showError(R.string.problem_occurred_try_again_toast, view)
                }
                is ApiResult.HttpException -> {
                    view.findViewById<MaterialButton>(R.id.button_next)
                        .hideLoading()
                    if (it.exception.isUnauthorizedError()) {
                        findNavController().popBackStack(
                            R.id.onboardingFinnotech0Fragment,
                            true
                        )
                        requireActivity().finish()
                        requireAuthenticationWithMessage(it.exception.finnotechErrorResId())
                    } else {
                        MessageHelper.showError(it.exception.finnotechErrorResId(), requireView())
                    }
                }
                is ApiResult.Success -> {
                    view.findViewById<MaterialButton>(R.id.button_next)
                        .hideLoading()
                    // The fragment's root view must be a ViewGroup, or this cast throws.
                    val revealRoot = view as ViewGroup
                    // The visibility changes made in this frame are animated as one transition.
                    TransitionManager.beginDelayedTransition(revealRoot)
                    view.findViewById<TextInputLayout>(R.id.input_email)?.visibility = View.GONE
                    view.findViewById<MaterialButton>(R.id.button_next)?.visibility = View.GONE
                    view.findViewById<View>(R.id.otp_box)?.visibility = View.VISIBLE
                    // Clears any code typed before, so a resent code starts from an empty box.
                    view.findViewById<TextInputLayout>(R.id.confirmation_code)?.editText?.text?.clear()
                    showResendOrTimer(false)

                    // Each success starts a fresh countdown of RESEND_TIMEOUT_MILLIS, 240000 ms.
                    timer = EvidenceIrEmailCountDownTimer(
                        RESEND_TIMEOUT_MILLIS,
                        this@EvidenceIrEmailFragment
                    ).start()

                    // The bar's maximum equals the countdown length in milliseconds; 240000 fits
                    // easily in an Int.
                    this@EvidenceIrEmailFragment.view?.findViewById<ProgressBar>(R.id.progress_timer)
                        ?.max = RESEND_TIMEOUT_MILLIS.toInt()

                    view.findViewById<TextView>(R.id.page_title)
                        ?.text = getString(R.string.evidence_ir_enter_received_code)
                    view.findViewById<TextView>(R.id.otp_message)?.visibility = View.VISIBLE
                    // The sent message is built from an HTML string resource with the email filled
                    // in, and it is made clickable below.
                    val spannable =
                        SpannableString(
                            DescriptionFormatter.parseHtml(
                                String.format(
                                    getString(R.string.email_code_sent_message),
                                    email
                                )
                            )
                        )
                    // Taps on the message's link are handled by EvidenceIrEmailViewUpdater, which
                    // receives both this fragment and its view.
                    DescriptionFormatter.setClickListener(
                        spannable,
                        EvidenceIrEmailViewUpdater(this@EvidenceIrEmailFragment, view)
                    )
                    view.findViewById<View>(R.id.otp_box)
                        ?.findViewById<TextInputLayout>(R.id.confirmation_code)
                        ?.hint = getString(R.string.email_confirm_code)
                    view.findViewById<TextView>(R.id.otp_message)?.movementMethod =
                        LinkMovementMethod()
                    view.findViewById<TextView>(R.id.otp_message)?.text =
                        DescriptionFormatter.applyColorSpan(
                            spannable,
                            requireContext(),
                            ColorResolver.resolve(resources, R.color.colorAccent),
                            4
                        )
                }
            }
        }

        // Results of the code check; unlike the other two flows, wrong-code errors here are
        // reported as snackbar messages.
        collectLifecycleFlow(viewModel.otpVerifyState) {
            when (it) {
                ApiResult.Loading -> view.findViewById<MaterialButton>(R.id.button_next)
                    .showLoading()
                is ApiResult.NetworkException -> {
                    view.findViewById<MaterialButton>(R.id.button_next)
                        .hideLoading()
                    MessageHelper.showError(R.string.problem_occurred_try_again_toast, view)
                }
                is ApiResult.HttpException -> {
                    view.findViewById<MaterialButton>(R.id.button_next)
                        .hideLoading()
                    if (it.exception.isUnauthorizedError()) {
                        findNavController().popBackStack(
                            R.id.onboardingFinnotech0Fragment,
                            true
                        )
                        requireActivity().finish()
                        requireAuthenticationWithMessage(it.exception.finnotechErrorResId())
                    } else if (it.exception.errorCode() == "invalid-step") {
                        viewModel.moveToNextStep()
                    } else if (it.exception.code() == 400)
                        SnackbarHelper.showMessage(
                            requireView(),
                            R.string.wrong_code
                        )
                    else
                        SnackbarHelper.showMessage(
                            requireView(),
                            R.string.problem_occurred_toast
                        )
                }
                is ApiResult.Success -> {
                    view.findViewById<MaterialButton>(R.id.button_next)
                        .hideLoading()
                    // A verified code moves the shared view model on to the next verification
                    // step.
                    viewModel.moveToNextStep()
                }
            }
        }
    }

    /**
     * Exactly one of the resend link and the timer layout is visible at a time. Without a view,
     * as when the timer finishes after the view is gone, nothing is done.
     */
    fun showResendOrTimer(show: Boolean) {
        // Returns early when there is no view, or when the view is not a ViewGroup, before any
        // lookup runs.
        TransitionManager.beginDelayedTransition(view as? ViewGroup ?: return)
        // With show set to true, the resend link appears and the timer layout hides; false gives
        // the reverse.
        view?.findViewById<TextView>(R.id.resend_code)?.isVisible = show
        view?.findViewById<LinearLayout>(R.id.layout_timer)?.isVisible = !show
    }

    companion object {
        const val DEFAULT_ZERO = 0
        /**
         * Four minutes, which is 240000 ms; the countdown and the progress bar maximum both use
         * this value.
         */
        val RESEND_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(4)
    }
}
