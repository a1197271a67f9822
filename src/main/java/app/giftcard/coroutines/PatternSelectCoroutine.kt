/*
 * Stores the chosen design in the view model's giftCardPattern, which QuoteGiftCardCoroutine later
 * reads for the pattern id.
 */
package app.giftcard.coroutines

import io.nordadex.stadroid.more.giftcard.data.model.GiftCardPattern
import io.nordadex.stadroid.more.giftcard.presentation.order.SelectCardDesignStepFragment

suspend fun SelectCardDesignStepFragment.PatternSelectCoroutine(giftCardPattern: GiftCardPattern) {
    viewModel.giftCardPattern.value = giftCardPattern
}
