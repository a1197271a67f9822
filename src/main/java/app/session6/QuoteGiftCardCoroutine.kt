/*
 * Asks for a quote for the given GiftCardIssue, which is sent as the request body under the token
 * read on each invoke.
 */
package app.session6

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardIssue
import io.nordadex.stadroid.more.giftcard.data.model.GiftCardQuote

class QuoteGiftCardCoroutine(
    private val repository: ParseSessionRepository,
    private val giftCardIssue: GiftCardIssue
) {

    suspend operator fun invoke(): GiftCardQuote {
        val jwtToken = repository.userSettings.getJwtToken() ?: ""
        return repository.apiService.quoteGiftCard(jwtToken, giftCardIssue)
    }
}
