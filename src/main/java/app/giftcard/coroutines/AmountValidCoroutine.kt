package app.giftcard.coroutines

import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel

/**
 * Publishes the amount validity flag on events for collectors to react.
 */
suspend fun GiftCardViewModel.AmountValidCoroutine(isValid:Boolean) {
    events.emit(isValid)
}
