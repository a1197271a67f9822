/*
 * Activation step of the enable flow: the user types or pastes a one-time code, and when the OTP
 * field reports it complete the keyboard is hidden and submitOtp runs on a background coroutine
 * with the code and this fragment. onNext is set by the pager adapter to move to the backup page;
 * this class only stores it.
 */
package io.nordadex.stadroid.more.security.secondfactor

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import views.hideKeyboard
import inputs.setupCodeInput
import io.nordadex.stadroid.R
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SoftwareSecondFactorStepsActivateFragment : Fragment() {
    companion object {
        const val stepIndex = 0
    }

    var onNext: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.software_second_factor_steps_activate,
            container, false
        )
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        (root.findViewById<TextInputLayout>(R.id.two_factor_code)
            .editText as OtpTextInputEditText)
            .setOnOtpCompleteListener { otp ->
                requireContext().hideKeyboard(root.findViewById<TextInputLayout>(R.id.two_factor_code))
                // GlobalScope keeps submitOtp running even if the fragment is destroyed while it
                // runs, and the call receives the fragment itself rather than its view.
                GlobalScope.launch(Dispatchers.IO) {
                    submitOtp(otp, this@SoftwareSecondFactorStepsActivateFragment)
                }
            }

        root.findViewById<TextInputLayout>(R.id.two_factor_code)
            .editText
            ?.setupCodeInput()

        root.findViewById<MaterialButton>(R.id.paste_code)
            .setOnClickListener {
                // Fill the code field with the current clipboard text
                val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                // Every step is a safe call: with no context, clipboard, clip or text the field
                // gets null, which TextView.setText treats as empty, so the field is cleared; only
                // the first clip item is read.
                root.findViewById<io.nordadex.stadroid.ui.widget.TextInputLayout>(R.id.two_factor_code)
                    .editText
                    ?.setText(clipboard?.primaryClip?.getItemAt(0)?.text)
            }
    }
}
