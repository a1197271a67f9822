/*
 * Wraps the filtered gift-card list call: the four optional filters are kept from construction and
 * passed through unchanged on each invoke, together with the token read at that moment.
 */
package app.session6

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardReceipt

class GetGiftCardsListCoroutine(
    private val repository: ParseSessionRepository,
    private val status: String?,
    private val createdAt: String?,
    private val cryptocurrencySymbol: String?,
    private val role: String?
) {

    suspend operator fun invoke(): List<GiftCardReceipt> {
        val jwtToken = repository.userSettings.getJwtToken() ?: ""
        return repository.apiService.listGiftCards(
            jwtToken = jwtToken,
            status = status,
            createdAt = createdAt,
            cryptocurrencySymbol = cryptocurrencySymbol,
            role = role
        )
    }
}
