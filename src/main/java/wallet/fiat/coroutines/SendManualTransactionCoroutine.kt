/*
 * Sends the card number, amount and tracking number on the price list repository's IO dispatcher
 * and posts whatever the call returns to manualTransactionState.
 */
package wallet.fiat.coroutines

import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel
import app.wallet.repository.sendManualTransactionDataCoroutine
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
    val repository = viewModel.priceListUseCase.repository  // the wallet repository, which sends cash-ins
    val result = withContext(repository.ioDispatcher) {
        repository.sendManualTransactionDataCoroutine(cardNumber, amount, trackingNumber)
    }
    // No Loading value is posted beforehand, unlike deposit-ID creation.
    viewModel.manualTransactionState.postValue(result)
}
