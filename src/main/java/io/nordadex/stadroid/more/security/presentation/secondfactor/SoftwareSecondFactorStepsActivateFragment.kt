/*
 * Lets the user finish authenticator setup by entering a one-time code, which is sent to the
 * shared SecondFactorViewModel to turn on the second factor. A code can arrive in three ways: the
 * OTP field reports a full code, the paste button fills the field from the clipboard, or the
 * continue button submits what was typed. Every submission goes through submitOtp. The answer
 * comes back through the view model's enableResult LiveData, where a success calls onComplete and
 * an HTTP or network failure re-enables input and shows the error.
 */
package io.nordadex.stadroid.more.security.presentation.secondfactor

import io.nordadex.stadroid.data.ApiResult
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Observer
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout
import views.hideView
import views.showView

@AndroidEntryPoint
class SoftwareSecondFactorStepsActivateFragment : Hilt_SoftwareSecondFactorStepsActivateFragment() {
    /**
     * The host must assign this before a success result arrives; calling an unassigned lateinit
     * lambda throws UninitializedPropertyAccessException.
     */
    lateinit var onComplete: () -> Unit

    /**
     * Scoped to the second-factor navigation graph, so each step fragment in that graph receives
     * the same view model instance and sees the same results.
     */
    val viewModel: SecondFactorViewModel by hiltNavGraphViewModels(R.id.secondFactorGraph)

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        val editText = root.findViewById<View>(R.id.totp_input)
            .findViewById<TextInputLayout>(R.id.two_factor_code)
            .editText as OtpTextInputEditText

        editText.addOnCompleteListener { otp ->
            requireContext().hideSoftKeyboard(root.findViewById<TextInputLayout>(R.id.two_factor_code))
            submitOtp(otp)
        }

        root.findViewById<View>(R.id.totp_input)
            .findViewById<MaterialButton>(R.id.paste_code)
            .setOnClickListener {
                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Uses the first clip item's text with spaces removed, so "123 456" becomes
                // "123456"; an empty clipboard yields null and clears the field.
                val copiedText = clipboard.primaryClip?.getItemAt(0)?.text?.toString()?.replace(" ", "")
                root.findViewById<View>(R.id.totp_input)
                    .findViewById<TextInputLayout>(R.id.two_factor_code)
                    .editText?.setText(copiedText)
            }

        root.findViewById<MaterialButton>(R.id.button_continue).setOnClickListener {
            val otp = root.findViewById<View>(R.id.totp_input)
                .findViewById<TextInputLayout>(R.id.two_factor_code)
                .editText?.text?.toString().orEmpty()
            // Blank or whitespace-only input shows a prompt instead of a request; nonblank text is
            // sent unchanged, with no length check here.
            if (otp.isNotBlank())
                submitOtp(otp)
            else
                Snackbar.make(root, "Please enter your OTP", Snackbar.LENGTH_SHORT).show()
        }

        viewModel.enableResult.observe(viewLifecycleOwner, Observer {
            // A null value is skipped, so neither the success path nor the error path runs.
            val status = it ?: return@Observer

            (status as? ApiResult.Success)?.response?.let {
                onComplete()
            }

            (when (status) { is ApiResult.HttpException -> Exception(getString(app.util.AppHelpers.errorMessageResId(status.exception))); is ApiResult.NetworkException -> status.exception; else -> null })?.let {
                // Only HTTP and network failures reach this block. An HTTP failure becomes an
                // Exception carrying the message of the string resource chosen for it, so both
                // kinds share one snackbar path; every other status maps to null and shows
                // nothing.
                setInputEnabled(true)
                Snackbar.make(requireView(), "Error in 2FA\n${it.localizedMessage}", Snackbar.LENGTH_LONG).show()
            }
        })
    }

    internal fun submitOtp(otp: String) {
        viewModel.enableSecondFactor(otp)
    }

    /**
     * Shows or hides the continue button and enables or disables the code field together; in this
     * class only the error path calls it, passing true.
     */
    fun setInputEnabled(enabled: Boolean) {
        requireView().findViewById<MaterialButton>(R.id.button_continue).let { buttonContinue ->
            if (enabled) {
                buttonContinue.showView()
            } else {
                buttonContinue.hideView()
            }
        }
        view
            ?.findViewById<View>(R.id.totp_input)
            ?.findViewById<TextInputLayout>(R.id.two_factor_code)
            ?.editText?.isEnabled = enabled
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
