package app.giftcard.coroutines

import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel

/**
 * Publishes an amount the check refused on events, as the event the amount step collects.
 */
suspend fun GiftCardViewModel.AmountValidCoroutine(isValid:Boolean) {
    if (!isValid) events.emit(GiftCardViewModel.UiEvent.RANGE_VALUE_OUT_OF_RANGE)
}
