/*
 * Updates the gift card receipt screen for each request state by showing loading while pending,
 * binding the receipt on success, and showing error messages on failure.
 */
package giftcard.receipt

import android.view.View
import app.ext.backPress
import app.util.AppHelpers
import com.exbito.app.R
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardReceipt
import io.nordadex.stadroid.more.giftcard.presentation.receipt.GiftCardReceiptFragment
import message.MessageUtils
import views.ViewUtils

class GiftCardReceiptObserver(val fragment: GiftCardReceiptFragment, val view: View) {

    fun handleResult(result: ApiResult<Any>) {
        when (result) {
            ApiResult.Loading -> ViewUtils.showLoading(fragment.viewDataBinding.parent)
            is ApiResult.Success -> {
                // The cast expects a Success here to hold a GiftCardReceipt, and any other
                // response type throws.
                fragment.viewDataBinding.setReceipt(result.response as GiftCardReceipt)
                // Running the bindings now fills the views before the loading overlay is removed.
                fragment.viewDataBinding.executePendingBindings()
                ViewUtils.hideLoading(fragment.viewDataBinding.parent)
            }
            is ApiResult.HttpException -> {
                // Unauthorized errors leave the screen and pass along the mapped error message,
                // while other HTTP errors only show that message over the current view.
                if (AppHelpers.isUnauthorizedError(result.exception)) {
                    fragment.backPress(AppHelpers.finnotechErrorResId(result.exception))
                } else {
                    MessageUtils.showMessage(
                        AppHelpers.finnotechErrorResId(result.exception),
                        view
                    )
                }
            }
            is ApiResult.NetworkException -> {
                // Network failures hide the overlay and show a generic message asking the user to
                // try again, not a server-specific one.
                ViewUtils.hideLoading(fragment.viewDataBinding.parent)
                MessageUtils.showMessage(R.string.problem_occurred_try_again_toast, view)
            }
        }
    }

}
