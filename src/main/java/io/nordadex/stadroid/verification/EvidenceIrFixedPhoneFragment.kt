/*
 * Runs a two-step verification screen: the user first enters province, city, residence address,
 * postcode and a fixed telephone number, then types a one-time code sent to that number. The five
 * field watchers and the observers report to the activity-scoped VerificationViewModel, and its
 * verificationState decides what happens next. A "code-sent" status switches to the code form and
 * starts a 120-second resend timer. A "done" status joins the address fields and submits them as a
 * summary. showAddressEntryForm, showOtpForm and setResendTimerVisible only toggle visibility,
 * with animated transitions.
 */
package io.nordadex.stadroid.verification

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
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import forms.combine
import im.crisp.client.b.e.b.i.j_2
import inputs.setup
import io.nordadex.stadroid.R
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import observers.ViewProgressObserver
import snackbar.SnackbarHelper
import spans.addClickableSpan
import spans.setSpanColor
import spans.toSpanned
import verification.CityWatcher
import verification.FragmentLiveDataObserver
import verification.PhoneEditSpanAction
import verification.PostcodeWatcher
import verification.ProvinceWatcher
import verification.ResendCountDownTimer
import verification.ResidenceAddressWatcher
import verification.TelNumberWatcher
import io.nordadex.stadroid.kyc.presentation.VerificationViewModel

class EvidenceIrFixedPhoneFragment : Fragment() {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: VerificationViewModel
    /**
     * Used by both the resend link and code submission; when it is null, both pass an empty string
     * instead.
     */
    var phoneNumber: String? = null
    
    /**
     * Kept so onDetach can cancel the countdown; each "code-sent" status replaces it with a new,
     * started timer.
     */
    var resendTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_fixed_phone_verification, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoping to requireActivity returns the same VerificationViewModel instance to every
        // fragment of this activity, so state entered here is visible to them.
        viewModel = ViewModelProvider(requireActivity()).get(VerificationViewModel::class.java).also {
            // canSubmit is rebuilt from the five field states every time the view is created.
            it.canSubmit = combine(it.province, it.city, it.residenceAddress, it.postcode, it.telNumber)
        }

        // One watcher is attached per field; the safe calls skip a field whose layout or edit text
        // is missing.
        view.findViewById<TextInputLayout>(R.id.province)?.editText?.addTextChangedListener(ProvinceWatcher(this))
        view.findViewById<TextInputLayout>(R.id.city)?.editText?.addTextChangedListener(CityWatcher(this))
        view.findViewById<TextInputLayout>(R.id.residence_address)?.editText?.addTextChangedListener(ResidenceAddressWatcher(this))
        view.findViewById<TextInputLayout>(R.id.postcode)?.editText?.addTextChangedListener(PostcodeWatcher(this))
        view.findViewById<TextInputLayout>(R.id.tel_number)?.editText?.addTextChangedListener(TelNumberWatcher(this))


        // Bound to viewLifecycleOwner, so progress updates stop when this view is destroyed.
        viewModel.progressState().observe(viewLifecycleOwner, ViewProgressObserver(view, 7))

        // The screen always opens on the address form; the code form appears only after a
        // "code-sent" status.
        showAddressEntryForm()

        // LinkMovementMethod is what lets the clickable span set below react to taps.
        view.findViewById<TextView>(R.id.resend_code).movementMethod =
            LinkMovementMethod.getInstance()
        val message = getString(R.string.resend_email_code)
        val spannable = SpannableString(message.toSpanned())
        // A tap requests a fresh code and calls setResendTimerVisible(false), which hides this
        // link and shows the timer layout again.
        addClickableSpan(spannable) {
            viewModel.requestCode(phoneNumber ?: "")
            setResendTimerVisible(false)
        }
        view.findViewById<TextView>(R.id.resend_code)?.text = spannable

        view.findViewById<MaterialButton>(R.id.button_next).setOnClickListener(j_2(this, view))
        view.findViewById<TextInputLayout>(R.id.tel_number).editText?.setup()

        // The confirmation field must be an OtpTextInputEditText; a null or different edit text
        // fails the cast and throws.
        view.findViewById<TextInputLayout>(R.id.confirmation_code).editText.let {
            it as OtpTextInputEditText
            it.setOnOtpEnteredListener { otp ->
                GlobalScope.launch(Dispatchers.IO) {
                    viewModel.submitOtp(phoneNumber ?: "", otp)
                }
            }
        }

        viewModel.navigationState.observe(
            viewLifecycleOwner, FragmentLiveDataObserver(
                this, 0
            )
        )
        // Statuses are matched by their string form, so only "done" and "code-sent" act; any other
        // value is ignored.
        viewModel.verificationState.observe(viewLifecycleOwner, Observer { status ->
            if (status.toString() == "done") {
                SnackbarHelper.show(requireView(), R.string.successfully_done)
                // The four fields are joined with single spaces, e.g. "A", "B", "C 5", "12345"
                // give "A B C 5 12345"; empty fields still leave their separating space.
                var address = view.findViewById<TextInputLayout>(R.id.province).editText?.text.toString()
                address += " " + view.findViewById<TextInputLayout>(R.id.city).editText?.text.toString()
                address += " " + view.findViewById<TextInputLayout>(R.id.residence_address).editText?.text.toString()
                address += " " + view.findViewById<TextInputLayout>(R.id.postcode).editText?.text.toString()
                
                viewModel.submitSummary(address)
            } else if (status.toString() == "code-sent") {
                showOtpForm()
                // 120 seconds is 120000 ms; the same value sizes both the timer and the progress
                // bar, so both share one millisecond scale.
                val countDownMilliSeconds = TimeUnit.SECONDS.toMillis(120)
                resendTimer = ResendCountDownTimer(
                    countDownMilliSeconds,
                    this
                )
                    .start()
                this.view?.findViewById<ProgressBar>(R.id.progress_timer)?.max =
                    countDownMilliSeconds.toInt()
                this.view?.findViewById<TextView>(R.id.page_title)?.text =
                    getString(R.string.evidence_ir_enter_received_code)
                this.view?.findViewById<TextView>(R.id.page_message)?.visibility = View.VISIBLE
                this.view?.findViewById<TextView>(R.id.page_message)?.movementMethod =
                    LinkMovementMethod.getInstance()
                val fmt = getString(R.string.phone_code_sent_message)
                // The message uses the number as typed in the field, not phoneNumber.
                val phone = this.view?.findViewById<TextInputLayout>(R.id.tel_number)?.editText?.text

                // Fills the placeholder in the sent-code message with the typed number.
                val msg = java.lang.String.format(fmt, phone.toString())

                val spannable = SpannableString(msg.toSpanned())
                // Tapping the message runs PhoneEditSpanAction with this fragment.
                addClickableSpan(spannable, PhoneEditSpanAction(this))
                this.view?.findViewById<TextView>(R.id.page_message)?.text = spannable.setSpanColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.colorAccent,
                        null
                    ), 0, 2
                )
                
            }

        })

        viewModel.phoneCodeState.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 1))

        view.findViewById<TextInputLayout>(R.id.postcode).editText?.setup()
    }

    /**
     * Cancelling here stops the countdown once the fragment leaves its activity.
     */
    override fun onDetach() {
        super.onDetach()
        resendTimer?.cancel()
    }

    /**
     * Returns to the first step: the address box and Next are shown, the code box and message are
     * hidden, and the title is reset. The view as ViewGroup cast throws if the fragment has no
     * view.
     */
    fun showAddressEntryForm() {
        TransitionManager.beginDelayedTransition(view as ViewGroup)
        view?.findViewById<LinearLayout>(R.id.address_and_phone_box)?.visibility = View.VISIBLE
        view?.findViewById<MaterialButton>(R.id.button_next)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.otp_box)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.page_message)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.page_title)?.text =
            getString(R.string.evidence_ir_enter_fixed_phone_and_address)
    }

    /**
     * Ends with setResendTimerVisible(false), so the timer layout shows and the resend link stays
     * hidden.
     */
    private fun showOtpForm() {
        TransitionManager.beginDelayedTransition(view as ViewGroup)
        view?.findViewById<LinearLayout>(R.id.address_and_phone_box)?.visibility = View.GONE
        view?.findViewById<MaterialButton>(R.id.button_next)?.visibility = View.GONE
        view?.findViewById<View>(R.id.otp_box)?.visibility = View.VISIBLE
        setResendTimerVisible(false)
    }

    /**
     * Exactly one of the resend link and the timer layout is visible: true shows the link, false
     * shows the timer.
     */
    fun setResendTimerVisible(visible: Boolean) {
        TransitionManager.beginDelayedTransition(view as ViewGroup)
        view?.findViewById<TextView>(R.id.resend_code)?.visibility =
            if (visible) View.VISIBLE else View.GONE
        view?.findViewById<LinearLayout>(R.id.layout_timer)?.visibility =
            if (visible) View.GONE else View.VISIBLE
    }
}
