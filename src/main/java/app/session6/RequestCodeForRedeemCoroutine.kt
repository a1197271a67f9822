/*
 * Requests a redeem code for a card number, sending the number as a form field along with the
 * current token.
 */
package app.session6

import io.nordadex.stadroid.more.giftcard.data.model.RequestCodeRedeemGiftCardResponse

class RequestCodeForRedeemCoroutine(
    private val repository: ParseSessionRepository,
    private val cardNumber: String
) {

    suspend operator fun invoke(): RequestCodeRedeemGiftCardResponse {
        val jwtToken = repository.userSettings.getJwtToken() ?: ""
        return repository.apiService.requestCodeForRedeem(jwtToken, cardNumber)
    }
}
