package app.giftcard.coroutines

import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel

/**
 * Whatever fetchUser returns, success or not, goes out on userResults.
 */
suspend fun GiftCardViewModel.GetUserCoroutine() {
    userResults.emit(meUseCase.fetchUser())
}
