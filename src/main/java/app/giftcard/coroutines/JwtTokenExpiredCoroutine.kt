/*
 * Emits a bare Unit on navigationEvents, a signal that carries no data.
 */
package app.giftcard.coroutines

import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel

suspend fun GiftCardViewModel.JwtTokenExpiredCoroutine() {
    navigationEvents.emit(Unit)
}
