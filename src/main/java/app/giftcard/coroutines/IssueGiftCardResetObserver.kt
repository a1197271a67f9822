/*
 * Resets the verification UI. Timers are cancelled first, then the two-factor and email OTP fields
 * each have their text and error cleared and are hidden.
 */
package app.giftcard.coroutines

import android.view.View
import com.exbito.app.R
import io.nordadex.stadroid.more.giftcard.presentation.order.IssueGiftCardStepFragment
import io.nordadex.stadroid.ui.widget.TextInputLayout

class IssueGiftCardResetObserver(private val fragment: IssueGiftCardStepFragment) {
    suspend operator fun invoke(value: Unit) {
        fragment.cancelTimers()
        fragment.viewDataBinding.apply {
            twoFactorCode.run {
                // Each lookup uses the same confirmation_code id but searches only inside its own
                // container, so the two fields stay distinct.
                findViewById<TextInputLayout>(R.id.confirmation_code)?.editText?.text?.clear()
                findViewById<TextInputLayout>(R.id.confirmation_code)?.error = null
                visibility = View.GONE
            }
            emailOtpInput.run {
                findViewById<TextInputLayout>(R.id.confirmation_code)?.editText?.text?.clear()
                findViewById<TextInputLayout>(R.id.confirmation_code)?.error = null
                visibility = View.GONE
            }
        }
    }
}
