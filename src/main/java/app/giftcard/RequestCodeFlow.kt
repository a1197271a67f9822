/*
 * Requests an SMS code for redeeming a card. It emits Loading on sendCodeEvents, asks the
 * repository on its dispatcher for a code for the card number, and then emits the result.
 */
package app.giftcard

import app.session.dispatcher
import app.session.requestCodeForRedeem
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardViewModel
import kotlinx.coroutines.withContext

internal class RequestCodeFlow(private val v: RedeemGiftCardViewModel) {
    suspend fun requestCodeForCard() {
        v.sendCodeEvents.emit(ApiResult.Loading)
        // A null card number throws here, after Loading was already emitted.
        val cardNumber = v.cardNumberState.value!!
        val repository = v.giftCardUseCase.repository
        val redeemedCardResult = withContext(repository.dispatcher) { repository.requestCodeForRedeem(cardNumber) }
        v.sendCodeEvents.emit(redeemedCardResult)
    }
}
