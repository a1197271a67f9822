/*
 * Fetches one gift card receipt by id, reading the stored token on each invoke, so a token saved
 * after construction is still used.
 */
package app.session6

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardReceipt

class GetGiftCardCoroutine(
    private val repository: ParseSessionRepository,
    private val giftCardId: Long
) {

    suspend operator fun invoke(): GiftCardReceipt {
        val jwtToken = repository.userSettings.getJwtToken() ?: ""
        return repository.apiService.getGiftCard(jwtToken, giftCardId)
    }
}
