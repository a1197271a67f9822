package app.giftcard.coroutines

import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel

/**
 * Receiver info validity is published on priceEvents for its collectors.
 */
suspend fun GiftCardViewModel.ReceiverInfoValidCoroutine(isValid:Boolean) {
    priceEvents.emit(isValid)
}
