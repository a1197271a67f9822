/*
 * Issues the gift card. It emits Loading on snackbarEvents, reads the email code, the two-factor
 * code and the verification token, and then emits the repository's result, computed on the
 * repository's dispatcher.
 */
package app.giftcard.coroutines

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.giftcard.presentation.order.GiftCardViewModel
import app.session.dispatcher
import app.session.issueGiftCard
import kotlinx.coroutines.withContext

suspend fun GiftCardViewModel.IssueGiftCardCoroutine() {
    snackbarEvents.emit(ApiResult.Loading)
    // All three values must be set before this runs, since each !! throws on null after Loading
    // has already been emitted.
    val code = emailCodeInput.value!!
    val otp = twoFactorCodeInput.value!!
    val token = verificationCode!!
    val repository = giftCardUseCase.repository
    snackbarEvents.emit(
        withContext(repository.dispatcher) {
            repository.issueGiftCard(code, otp, token)
        }
    )
}
