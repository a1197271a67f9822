package io.nordadex.stadroid.util

import android.content.Context
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.ui.widget.OtpTextInputEditText
import io.nordadex.stadroid.ui.widget.TextInputLayout

/**
 * The one-time-code field of the verify-email/phone and two-factor screens: a message, the code input
 * (id confirmation_code) and a resend button that waits out a countdown before it can be pressed again.
 */
class EmailOtpInput(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val message = TextView(context)
    private val editText = OtpTextInputEditText(context, attrs).apply {
        id = View.generateViewId(); inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(DEFAULT_LENGTH))
    }
    private val layout = TextInputLayout(context).apply { id = R.id.confirmation_code; addView(editText) }
    private val resend = MaterialButton(context).apply { setText(R.string.resend_verification_code) }
    private var countdownMillis = 60_000L
    private var timer: CountDownTimer? = null
    private var resendAction: (() -> Any?)? = null
    private var completedAction: ((String) -> Any?)? = null

    var error: CharSequence?
        get() = layout.error
        set(value) { layout.error = value }
    val otp: String get() = editText.text?.toString().orEmpty()

    init {
        orientation = VERTICAL
        addView(message); addView(layout); addView(resend)
        editText.addOnCompleteListener { code -> completedAction?.invoke(code) }
        resend.setOnClickListener { resendAction?.invoke(); startCountdown() }
    }

    fun setMessage(text: String?) { message.text = text }
    fun setCountdownMillis(millis: Long) { countdownMillis = millis; startCountdown() }
    fun setResendEmailAction(action: () -> Any?) { resendAction = action }
    fun setOtpCompletedAction(action: (String) -> Any?) { completedAction = action }
    fun setOtpText(text: String?) { editText.setText(text) }
    fun setCodeLength(length: Int) { editText.filters = arrayOf(InputFilter.LengthFilter(length)) }

    private fun startCountdown() {
        timer?.cancel()
        resend.isEnabled = false
        timer = object : CountDownTimer(countdownMillis, 1000) {
            override fun onTick(left: Long) {
                resend.text = context.getString(R.string.resend_verification_code) + " (%d:%02d)".format(left / 60000, left / 1000 % 60)
            }
            override fun onFinish() { resend.setText(R.string.resend_verification_code); resend.isEnabled = true }
        }.start()
    }

    override fun onDetachedFromWindow() { timer?.cancel(); super.onDetachedFromWindow() }

    companion object {
        const val DEFAULT_LENGTH = 6
    }
}
