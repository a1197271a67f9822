/*
 * Loads a gift card by id and its pattern list, adds the matching pattern's image URL to the card,
 * and publishes the card result as view model state.
 */
package giftcard.receipt

import app.session.dispatcher
import app.session.getGiftCard
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.giftcard.presentation.receipt.GiftCardReceiptViewModel
import kotlinx.coroutines.withContext

class GiftCardLoader(val model: GiftCardReceiptViewModel, val giftCardId: Long) {

    suspend fun load() {
        val repository = model.giftCardUseCase.repository
        val result = withContext(repository.dispatcher) { repository.getGiftCard(giftCardId) }
        val patternsResult = model.giftCardUseCase.getGiftCardPatterns()

        // The image URL is set only when both calls succeed, and it stays null when no pattern id
        // matches, while a failed card result is still published.
        if (result is ApiResult.Success && patternsResult is ApiResult.Success) {
            result.response.patternImageUrl =
                patternsResult.response.find { it.id == result.response.patternId }?.imageUrl
        }

        model.giftCardState.value = result
    }

}
