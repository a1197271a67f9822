/*
 * Validates the receiver step's inputs each time it is invoked, setting or clearing each layout's
 * error. The recipient input must be an email, and the amount input, once normalized as a mobile
 * number, must pass the phone check.
 */
package app.giftcard.coroutines

import com.exbito.app.R
import io.nordadex.stadroid.more.giftcard.presentation.order.EnterCardReceiverInfoStepFragment
import app.util.createNormalizedMobileNumber
import app.util.isValidEmail
import app.util.isValidPhoneNumber

class EnterCardReceiverEmailValidator(private val fragment: EnterCardReceiverInfoStepFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(value: Unit) {
        with(fragment) {
            val recipient: String? = viewModel.recipientInput.value
            viewDataBinding.apply {
                // A null recipient clears the error instead of flagging it.
                secondInputLayout.error =
                    if (recipient != null && !recipient.isValidEmail()) getString(R.string.error_invalid_email) else null

                val amount: String? = viewModel.amountInput.value
                // This is true only for a non-null value that fails the check. A null amount gives
                // null == false, which is false, so no error is shown.
                val expression = amount?.createNormalizedMobileNumber()?.isValidPhoneNumber() == false

                thirdInputLayout.error =
                    if (expression) getString(R.string.finnotech_bad_phone_number) else null
            }
        }
    }
}
