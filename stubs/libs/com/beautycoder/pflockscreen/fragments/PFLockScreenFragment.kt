// Stand-in for PFLockScreen (com.beautycoder, not served): a PIN screen. With a stored code
// (setEncodedPinCode) it checks the code typed and answers the app's login listener; without one it takes a
// new code twice and hands it to the code-create listener. Fingerprint answers are not offered here.
package com.beautycoder.pflockscreen.fragments

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.beautycoder.pflockscreen.PFFLockScreenConfiguration

/**
 * Builds a title, a digit field and a left button in code. Once the field holds codeLength digits,
 * it is cleared and the code is checked. With a stored code, the typed code must match it exactly
 * as text. Otherwise the code is taken twice, or once when newCodeValidation is false, and starts
 * over on a mismatch. This stub never calls the fingerprint callbacks.
 */
class PFLockScreenFragment : Fragment() {
    interface OnPFLockScreenLoginListener { fun onCodeInputSuccessful(); fun onFingerprintSuccessful(); fun onPinLoginFailed(); fun onFingerprintLoginFailed() }
    interface OnPFLockScreenCodeCreateListener { fun onCodeCreated(encodedCode: String); fun onNewCodeValidationFailed() {} }

    private var config: PFFLockScreenConfiguration? = null
    private var onLeftButtonClickListener: View.OnClickListener? = null
    private var codeCreateListener: OnPFLockScreenCodeCreateListener? = null
    private var n: OnPFLockScreenLoginListener? = null
    private var encodedPinCode: String? = null
    private val codeLength get() = config?.builder?.codeLength ?: 4
    private var firstCode: String? = null

    fun setConfiguration(configuration: PFFLockScreenConfiguration) { config = configuration }
    fun setOnLeftButtonClickListener(listener: View.OnClickListener) { onLeftButtonClickListener = listener }
    fun setCodeCreateListener(listener: OnPFLockScreenCodeCreateListener) { codeCreateListener = listener }
    fun setLoginListener(listener: OnPFLockScreenLoginListener) { n = listener }
    fun setEncodedPinCode(encodedCode: String?) { encodedPinCode = encodedCode }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val title = TextView(ctx).apply { gravity = Gravity.CENTER }
        val input = EditText(ctx).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            filters = arrayOf(InputFilter.LengthFilter(codeLength)); gravity = Gravity.CENTER; hint = "$codeLength-digit PIN"
        }
        fun showTitle() { val b = config?.builder; title.text = if (encodedPinCode != null || firstCode == null) b?.title ?: "Enter PIN" else b?.newCodeValidationTitle ?: "Repeat PIN" }
        showTitle()
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (s.length < codeLength) return
                val code = s.toString()
                input.post { input.setText("") }
                val stored = encodedPinCode
                when {
                    stored != null -> if (code == stored) n?.onCodeInputSuccessful() else n?.onPinLoginFailed()
                    firstCode == null && config?.builder?.newCodeValidation == false -> codeCreateListener?.onCodeCreated(code)
                    firstCode == null -> firstCode = code
                    firstCode == code -> codeCreateListener?.onCodeCreated(code)
                    else -> { firstCode = null; codeCreateListener?.onNewCodeValidationFailed() }
                }
                showTitle()
            }
        })
        val left = Button(ctx).apply { text = config?.builder?.leftButton ?: "Cancel"; setOnClickListener { onLeftButtonClickListener?.onClick(it) } }
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER
            addView(title); addView(input); addView(left)
        }
    }
}
