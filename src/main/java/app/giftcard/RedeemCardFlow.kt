/*
 * Redeems a gift card in three steps. It emits Loading on redeemEvents, calls the repository's
 * redeem with the card number and OTP code on the repository's dispatcher, and then emits the
 * returned result.
 */
package app.giftcard

import app.session.dispatcher
import app.session.redeemGiftCard
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.giftcard.presentation.redeem.RedeemGiftCardViewModel
import kotlinx.coroutines.withContext

internal class RedeemCardFlow(private val v: RedeemGiftCardViewModel) {
    suspend fun redeemCard() {
        v.redeemEvents.emit(ApiResult.Loading)
        // Both states must be set before calling; a null throws after Loading was already emitted.
        val cardNumber = v.cardNumberState.value!!
        val otpCode = v.otpCodeState.value!!
        val repository = v.giftCardUseCase.repository
        val redeemResult = withContext(repository.dispatcher) { repository.redeemGiftCard(cardNumber, otpCode) }
        v.redeemEvents.emit(redeemResult)
    }
}
