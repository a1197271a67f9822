/*
 * Redeems a gift card by sending its number and a code as form fields, with the token read fresh
 * on each invoke.
 */
package app.session6

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardReceipt

class RedeemGiftCardCoroutine(
    private val repository: ParseSessionRepository,
    private val cardNumber: String,
    private val code: String
) {

    suspend operator fun invoke(): GiftCardReceipt {
        val jwtToken = repository.userSettings.getJwtToken() ?: ""
        return repository.apiService.redeemGiftCard(
            jwtToken = jwtToken,
            cardNumber = cardNumber,
            code = code
        )
    }
}
