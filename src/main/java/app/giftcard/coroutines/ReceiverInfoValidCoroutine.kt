package app.giftcard.coroutines

import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel

/**
 * A receiver-info check is signalled on priceEvents; its collector (EnterCardReceiverEmailValidator)
 * checks the fields itself, so the flag is not carried.
 */
suspend fun GiftCardViewModel.ReceiverInfoValidCoroutine(isValid:Boolean) {
    priceEvents.emit(Unit)
}
