/*
 * Fetches gift card patterns from the use case and emits that result on orderResult.
 */
package app.giftcard.coroutines

import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel

class GiftCardPatternsLoader(private val model: GiftCardViewModel) {
    suspend operator fun invoke() {
        model.orderResult.emit(model.giftCardUseCase.getGiftCardPatterns())
    }
}
