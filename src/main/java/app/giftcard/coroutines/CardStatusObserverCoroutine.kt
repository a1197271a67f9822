/*
 * Turns each gift-card issue result into changes on the order screen's next_step button. Loading
 * shows the button's spinner, and every other outcome hides it. Success also records an
 * ActionCreateGiftCard tracking event with the amount, symbol and pattern id, then navigates to
 * the receipt for the returned id. An HTTP error shows its message, and a network error only stops
 * the spinner.
 */
package app.giftcard.coroutines

import android.view.View
import app.ui4.TrackedEvent
import app.ext.backPress
import app.util.AppHelpers as ErrorHelpers
import androidx.navigation.fragment.findNavController
import snackbar.showError
import views.hideLoading
import views.showLoading
import app.util.AppHelpers
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardReceipt
import io.nordadex.stadroid.more.giftcard.presentation.order.OrderGiftCardFragment

/**
 * The view passed in is used both to find the next_step button and to show errors.
 */
suspend fun OrderGiftCardFragment.CardStatusObserverCoroutine(it: View, result: ApiResult<GiftCardReceipt>) {
    when (result) {
        is ApiResult.Success -> {
            AppHelpers.trackEvent(
                TrackedEvent.ActionCreateGiftCard,
                mapOf(
                    "amount" to result.response.amount.toString(),
                    "symbol" to result.response.currencySymbol,
                    "patternId" to result.response.patternId.toString()
                )
            )
            findNavController().navigate(
                OrderToReceiptAction(result.response.id)
            )
            it.findViewById<MaterialButton>(R.id.next_step).hideLoading()
        }
        is ApiResult.HttpException -> {
            it.findViewById<MaterialButton>(R.id.next_step).hideLoading()
            // An unauthorized error leaves the screen through backPress with the message resource,
            // while any other HTTP error keeps the screen open and shows the message.
            if (ErrorHelpers.isUnauthorizedError(result.exception)) {
                backPress(ErrorHelpers.finnotechErrorResId(result.exception))
            } else {
                it.showError(ErrorHelpers.finnotechErrorResId(result.exception))
            }
        }
        is ApiResult.NetworkException -> {
            it.findViewById<MaterialButton>(R.id.next_step).hideLoading()
        }
        is ApiResult.Loading -> it.findViewById<MaterialButton>(R.id.next_step).showLoading()
    }
}
