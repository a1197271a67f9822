/*
 * Maps each redeem ApiResult to the redeem button and to navigation. Loading hides the button.
 * Success cancels the OTP countdown and opens the receipt with the card id and currency symbol.
 * Each error branch shows the button again, and HTTP errors are also reported.
 */
package app.giftcard

import androidx.navigation.fragment.findNavController
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardReceipt
import io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardFragment
import snackbar.showErrorSnackbar
import app.ext.backPress
import errors.finnotechErrorResId
import errors.isUnauthorizedError
import views.hide
import views.show

internal class RedeemGiftCardButtonObserver(private val viewModel: RedeemGiftCardFragment) {
    fun handle(stateful: ApiResult<Any>) =
        when (stateful) {
            is ApiResult.Loading -> {
                hide(viewModel.viewDataBinding.buttonRedeem)
            }

            is ApiResult.Success -> {
                viewModel.countDownTimer?.cancel()
                // The success payload is cast to GiftCardReceipt; any other response type throws
                // ClassCastException here.
                val redeemedGiftCardId = (stateful.response as GiftCardReceipt).id
                val currencySymbol = (stateful.response as GiftCardReceipt).currencySymbol

                viewModel
                    .findNavController()
                    .navigate(
                        RedeemToReceiptArgs(
                            redeemedGiftCardId,
                            currencySymbol
                        )
                    )
                // Restores the button hidden during Loading once navigation has been requested.
                show(viewModel.viewDataBinding.buttonRedeem)
            }

            is ApiResult.HttpException -> {
                show(viewModel.viewDataBinding.buttonRedeem)

                // Both paths use the same message id; unauthorized errors leave the screen with
                // it, while the others stay and show a snackbar.
                if (stateful.exception.isUnauthorizedError) {
                    val messageId = stateful.exception.finnotechErrorResId
                    backPress(viewModel, messageId)
                } else {
                    val messageId = stateful.exception.finnotechErrorResId
                    showErrorSnackbar(messageId, viewModel.viewDataBinding.root)
                }
            }

            is ApiResult.NetworkException -> {
                // Network failures only restore the button and show no message.
                show(viewModel.viewDataBinding.buttonRedeem)
            }
        }
}
