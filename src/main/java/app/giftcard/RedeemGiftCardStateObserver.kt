/*
 * Drives the OTP section of the redeem screen from the result of requesting a code. Loading hides
 * the OTP input. Success announces the SMS, reveals the timer, hint and code field, and hides the
 * enable button. It then starts the SMS retriever and a fresh countdown, and puts the phone number
 * into the hint. Failures show the input again, and HTTP errors are also reported or close the
 * screen.
 */
package app.giftcard

import android.text.SpannableString
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.giftcard.data.model.RequestCodeRedeemGiftCardResponse
import io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardFragment
import io.nordadex.stadroid.ui.widget.TextInputLayout
import snackbar.showErrorSnackbar
import app.ext.backPress
import app.ui3.DescriptionFormatter
import errors.finnotechErrorResId
import errors.isUnauthorizedError
import views.hide
import views.show
import snackbar.showSnackbar

/**
 * Handles API result states for the redeem gift card screen.
 * It updates UI and manages timer/countdown logic based on the API result.
 */
internal class RedeemGiftCardStateObserver(private val viewModel: RedeemGiftCardFragment) {
    fun handle(stateful: ApiResult<Any>) =
        when (stateful) {
            is ApiResult.Loading -> {
                // The input stays hidden while the request runs; every other branch shows it
                // again.
                hide(viewModel.viewDataBinding.redeemOtpInput)
            }
            is ApiResult.Success -> {
                val rootLayout = viewModel.viewDataBinding.root
                rootLayout.showSnackbar(R.string.sms_sent)

                viewModel.viewDataBinding.redeemOtpInput.apply {
                    show(viewModel.viewDataBinding.redeemOtpInput)
                    findViewById<LinearLayout>(R.id.layout_timer)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.phoneNumberHint)?.visibility = View.VISIBLE
                    // Any timer from an earlier request is cancelled before the field is replaced,
                    // so an old countdown does not keep running alongside the new one.
                    viewModel.countDownTimer?.cancel()
                    // This value only sets the progress bar's maximum in milliseconds: 60000
                    // stands for a 60-second span.
                    val millisInFuture = 60000L
                    val countDownTimer = RedeemCountdownTimer(viewModel)
                    findViewById<ProgressBar>(R.id.progress_timer)?.max = millisInFuture.toInt()

                    findViewById<TextInputLayout>(R.id.confirmation_code)?.visibility = View.VISIBLE
                    findViewById<MaterialButton>(R.id.enable_otp).visibility = View.GONE

                    // Listen for the incoming SMS
                    viewModel.smsListener
                        .startSmsRetriever(
                            context = viewModel.requireContext(),
                            callback = ConfirmationCodeSetter(viewModel)
                        )

                    // Start countdown timer
                    viewModel.countDownTimer = countDownTimer.start()
                    // Format phone number and show it to user
                    val phoneNumber =
                        (stateful.response as RequestCodeRedeemGiftCardResponse).phone
                            .replace("+", "")
                    // Every "+" has already been stripped, so "+123" is shown as "123".
                    val hint = viewModel.getString(R.string.code_send_to_phone_number, phoneNumber)
                    // The formatted hint is wrapped in a SpannableString before being set on the
                    // hint view.
                    val descriptionFormatted = DescriptionFormatter.format(hint)
                    findViewById<TextView>(R.id.phoneNumberHint).text =
                        SpannableString(descriptionFormatted)
                }
            }

            is ApiResult.HttpException -> {
                viewModel.viewDataBinding.redeemOtpInput.apply {
                    show(viewModel.viewDataBinding.redeemOtpInput)

                    // Unauthorized errors leave the screen with the mapped message; other HTTP
                    // errors stay and show it in a snackbar on the fragment's view.
                    if (stateful.exception.isUnauthorizedError) {
                        val messageId = stateful.exception.finnotechErrorResId
                        backPress(viewModel, messageId)
                    } else {
                        val messageId = stateful.exception.finnotechErrorResId
                        val rootLayout = viewModel.requireView()
                        showErrorSnackbar(messageId, rootLayout)
                    }
                }
            }

            is ApiResult.NetworkException -> {
                // Network failures only restore the input and show no message.
                viewModel.viewDataBinding.redeemOtpInput.apply {
                    show(viewModel.viewDataBinding.redeemOtpInput)
                }
            }
        }
}
