package io.nordadex.stadroid.util

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout

/** The code field of the 2FA and verify screens: a message, a code input (R.id.confirmation_code) that reports a full code, and a resend button after a countdown. */
class EmailOtpInput @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val message = TextView(context)
    private val layout = TextInputLayout(context).apply { id = R.id.confirmation_code }
    private val input = TextInputEditText(layout.context).apply { inputType = InputType.TYPE_CLASS_NUMBER }
    private val resend = MaterialButton(context).apply { setText(R.string.resend_email_code) }
    private var completed: ((String) -> Any?)? = null
    var numberOfChars = DEFAULT_LENGTH
    val text get() = input.text
    val otp: String get() = input.text?.toString().orEmpty()
    var error: CharSequence?
        get() = layout.error
        @JvmName("setErrorText") set(value) { layout.error = value }

    init {
        orientation = VERTICAL
        addView(message); layout.addView(input); addView(layout); addView(resend)
        // the code field's hint is the layout's android:hint
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint)).apply { layout.hint = getText(0); recycle() }
        input.doAfterTextChanged { if (it?.length == numberOfChars) completed?.invoke(it.toString()) }
    }

    fun setOtpText(text: String?) = input.setText(text)
    fun setError(text: CharSequence?) { error = text }
    fun setMessage(text: CharSequence?) { message.text = text }
    fun setCountdownMillis(millis: Long) { resend.isEnabled = false; postDelayed({ resend.isEnabled = true }, millis) }
    fun setCodeLength(length: Int) { numberOfChars = length; input.filters = arrayOf(InputFilter.LengthFilter(length)) }
    fun setOtpCompletedAction(action: (String) -> Any?) { completed = action }
    fun setResendEmailAction(action: () -> Any?) = resend.setOnClickListener { action() }
    /** The resend button's word, by the kind of code sent (an e-mail code unless set). */
    fun setResendText(res: Int) = resend.setText(res)

    companion object { const val DEFAULT_LENGTH = 6 }
}
