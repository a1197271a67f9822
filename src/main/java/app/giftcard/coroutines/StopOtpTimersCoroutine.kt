/*
 * Emits a bare Unit on successEvents, a signal that carries no data.
 */
package app.giftcard.coroutines

import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel

suspend fun GiftCardViewModel.StopOtpTimersCoroutine() {
    successEvents.emit(Unit)
}
