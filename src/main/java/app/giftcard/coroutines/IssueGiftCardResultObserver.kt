/*
 * Handles the final issue request result. Success only cancels the fragment's timers, and an HTTP
 * error either goes back when unauthorized or shows a snackbar. Network errors and all other
 * states are ignored.
 */
package app.giftcard.coroutines

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.giftcard.presentation.order.IssueGiftCardStepFragment
import app.ext.backPress
import app.util.AppHelpers
import app.widget.SnackbarHelper

class IssueGiftCardResultObserver(private val fragment: IssueGiftCardStepFragment) {
    suspend operator fun invoke(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success -> {
                fragment.cancelTimers()
            }

            is ApiResult.HttpException -> {
                fragment.run {
                    if (AppHelpers.isUnauthorizedError((result.exception))) {
                        backPress(AppHelpers.finnotechErrorResId(result.exception))
                    } else {
                        // requireView throws if the fragment has no view when the error arrives.
                        SnackbarHelper.show(AppHelpers.finnotechErrorResId(result.exception), requireView())
                    }
                }
            }

            is ApiResult.NetworkException -> {}

            else -> {}
        }
    }
}
