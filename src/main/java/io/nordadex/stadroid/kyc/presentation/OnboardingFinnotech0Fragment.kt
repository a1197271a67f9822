/*
 * Collects a national code and a phone number, then sends them with a typed one-time code to the
 * activity-scoped view model's verifyFinnotech on an IO coroutine. Anonymous text watchers copy
 * each field's latest text into fragment properties, and mergeAllLiveData combines the two
 * validity LiveData into areAllInputsValid. View-model LiveData then drives the screen: validity
 * and loading gate the next-step button, otpSent unlocks the continue button and code field, and
 * errorMessage is routed to whichever field matches the current stage.
 */
package io.nordadex.stadroid.kyc.presentation

import app.kyc.async.OnboardingTextWatcher
import app.kyc.async.PhoneInputWatcher
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.ui.widget.TextInputLayout
import io.nordadex.stadroid.util.SmsListener
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui3.DescriptionFormatter
import ui.disableButton
import ui.enableButton
import app.util.AppHelpers

@AndroidEntryPoint
class OnboardingFinnotech0Fragment :
    Hilt_OnboardingFinnotech0Fragment(R.layout.fragment_onboarding_finnotech_step0) {

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Scoped to the activity, so the other onboarding steps hosted there share this state,
     * including otpSent and areAllInputsValid.
     */
    val viewModel: VerificationViewModel by activityViewModels()

    internal lateinit var smsListener: SmsListener

    /**
     * Holds the national code field's text as of its last edit, and stays null until the user
     * first types in it.
     */
    var nationalCode: String? = null
    /**
     * Holds the phone field's text as of its last edit, and stays null until the user first types
     * in it.
     */
    var phoneNumber: String? = null
    var phoneOwnerCode: String? = null
    @JvmField
    val dateFormat = SimpleDateFormat("MM-dd-yyyy HH:mm:ss")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built from the activity's result registry and added as an observer of this fragment's
        // lifecycle, so it follows that lifecycle.
        smsListener = SmsListener(requireActivity().activityResultRegistry)
        lifecycle.addObserver(smsListener)
        // Combined validity of the national code and phone number inputs
        viewModel.areAllInputsValid =
            AppHelpers.mergeAllLiveData(viewModel.nationalCodeValid, viewModel.phoneNumberValid)

        // The view model's filled-in flags drive areAllInputsValid.
        view.findViewById<TextInputLayout>(R.id.national_code)?.editText?.addTextChangedListener(OnboardingTextWatcher(this))
        view.findViewById<TextInputLayout>(R.id.phone_number)?.editText?.addTextChangedListener(PhoneInputWatcher(this))
        // These watchers sit beside the validity watchers on the same fields and only mirror raw
        // text, which sendOtp reads later.
        this.view?.findViewById<TextInputLayout>(R.id.national_code)?.editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    nationalCode = s?.toString()
                }
            })
        this.view?.findViewById<TextInputLayout>(R.id.phone_number)?.editText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    phoneNumber = s?.toString()
                }
            })

        // Treats a null value as invalid, so the button stays disabled until both validity sources
        // have reported true.
        viewModel.areAllInputsValid.observe(viewLifecycleOwner) { isValid ->
            requireView().findViewById<MaterialButton>(R.id.next_step).isEnabled = isValid == true
        }

        // Turns the continue button and code input on together once the code has been sent.
        viewModel.otpSent.observe(viewLifecycleOwner) { otpSent ->
            setContinueButtonEnabled(otpSent == true)
        }
        // The code request's answer shows the code step; Continue and the typed code send the code.
        viewModel.scheduleFinnotechResult.observe(viewLifecycleOwner, app.observers.DispatchObserver(this, view, 1))

        // The warning text is styled through DescriptionFormatter using the warning bullet colour.
        view.findViewById<TextView>(R.id.phone_owner_warning).setText(
            DescriptionFormatter.format(
                getString(R.string.finnotech_phone_owner_must_be_the_same),
                requireContext(),
                ResourcesCompat.getColor(
                    resources,
                    R.color.warning_bullet,
                    null
                ),
                4
            )
        )

        view.findViewById<TextInputLayout>(R.id.phone_number).helperText =
            getString(R.string.finnotech_mobile_phone_sample)

        // Reads the code from two_factor_code inside the sms_otp_input_step0 container, passing an
        // empty string when the field has no edit text.
        view.findViewById<MaterialButton>(R.id.next_step).setOnClickListener {
            sendOtp(
                view.findViewById<View>(R.id.sms_otp_input_step0)
                    .findViewById<TextInputLayout>(R.id.two_factor_code).editText?.text?.toString() ?: ""
            )
        }

        // This writes the same isEnabled as the validity observer, so the latest emission wins.
        // For example, loading true disables the button even with valid inputs, and loading false
        // re-enables it only if areAllInputsValid is true.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            view.findViewById<MaterialButton>(R.id.next_step).isEnabled =
                isLoading != true && viewModel.areAllInputsValid.value == true
        }

        // The message is a string resource id. Before the code is sent it shows on the phone
        // field, afterwards on the code field, and the other field gets null, which clears its old
        // error.
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            requireView().findViewById<TextInputLayout>(R.id.phone_number).error = message?.takeIf { viewModel.otpSent.value != true }?.let { getString(it) }
            requireView().findViewById<TextInputLayout>(R.id.two_factor_code).error = message?.takeIf { viewModel.otpSent.value == true }?.let { getString(it) }
        }
    }

    /**
     * Switches the continue button and the code field together, so the code can only be typed
     * while the button is usable.
     */
    fun setContinueButtonEnabled(enable: Boolean) {
        if (enable) {
            requireView().findViewById<MaterialButton>(R.id.button_continue_step0)
                .enableButton()
        } else {
            requireView().findViewById<MaterialButton>(R.id.button_continue_step0)
                .disableButton()
        }
        (requireView().findViewById<View>(R.id.sms_otp_input_step0)
            .findViewById<TextInputLayout>(R.id.two_factor_code).editText)
            ?.isEnabled = enable
    }

    /**
     * Turns null inputs into empty strings, so verifyFinnotech always gets four non-null values,
     * for example phoneNumber null gives an empty cell number.
     */
    fun sendOtp(otp: String) {
        val vm = viewModel
        val cellNumber = phoneNumber ?: ""
        val ownerCode = phoneOwnerCode ?: ""
        val code = nationalCode ?: ""
        // Runs on the view model's scope, so the request keeps running if this fragment's view is
        // destroyed, and it executes off the main thread.
        vm.viewModelScope.launch(Dispatchers.IO) {
            vm.verifyFinnotech(ownerCode, cellNumber, code, otp)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
