package wallet.fiat.coroutines

import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel
import kotlinx.coroutines.withContext

/**
 * Coroutine representation of [FiatSharedViewModel.sendManualTransactionDetail].
 */
internal suspend fun sendManualTransactionCoroutine(
    viewModel: FiatSharedViewModel,
    cardNumber: String,
    amount: String,
    trackingNumber: String,
) {
    val repository = viewModel.sendManualTransactionUseCase.repository
    val result = withContext(repository.ioDispatcher) {
        // The three strings reach the API unchanged, and no format check happens here.
        repository.api.sendManualTransactionDetail(cardNumber, amount, trackingNumber)
    }
    // The result is posted as returned, with no success or failure branching here.
    viewModel.manualTransactionState.postValue(result)
}
