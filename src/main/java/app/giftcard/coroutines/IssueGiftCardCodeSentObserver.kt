/*
 * Handles the result of sending a confirmation code: success starts a countdown on the code view
 * for the channel named in the response, and an HTTP error either leaves the screen or shows a
 * snackbar.
 */
package app.giftcard.coroutines

import app.ext.backPress
import app.widget.SnackbarHelper as SnackbarDisplay
import app.util.AppHelpers
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.giftcard.presentation.order.IssueGiftCardStepFragment

class IssueGiftCardCodeSentObserver(private val fragment: IssueGiftCardStepFragment) {
    operator fun invoke(result: ApiResult<Any?>) {
        when (result) {
            is ApiResult.Success -> {
                // The response must be a String, or the cast throws; any value other than sms or
                // email starts no countdown.
                when (result.response as String) {
                    "sms" -> IssueGiftCardStepFragment.startCountdown(
                        fragment,
                        fragment.twoFactorCodeView,
                        "sms"
                    )
                    "email" -> IssueGiftCardStepFragment.startCountdown(
                        fragment,
                        fragment.emailCodeView,
                        "email"
                    )
                }
            }

            is ApiResult.HttpException -> {
                // An unauthorized error navigates back, carrying the message id; other HTTP errors
                // keep the screen and show the message in a snackbar.
                if (AppHelpers.isUnauthorizedError(result.exception)) {
                    fragment.backPress(AppHelpers.finnotechErrorResId(result.exception))
                } else
                    SnackbarDisplay.show(
                        AppHelpers.finnotechErrorResId(result.exception),
                        fragment.requireView()
                    )

            }
            is ApiResult.NetworkException -> {

            }
            is ApiResult.Loading -> {}
        }
    }
}
