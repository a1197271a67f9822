package app.giftcard.coroutines

import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel

/**
 * Whatever fetchUser returns, success or not, goes out on failureEvents.
 */
suspend fun GiftCardViewModel.GetUserCoroutine() {
    failureEvents.emit(meUseCase.fetchUser())
}
