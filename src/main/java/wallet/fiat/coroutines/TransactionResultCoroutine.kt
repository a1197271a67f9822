/*
 * Requests a banking transaction result using the view model's depositCount as the ID. It waits
 * one second after the response, then posts the result to withdrawResult.
 */
package wallet.fiat.coroutines

import banking.coroutines.getBankingTransactionIdRequest
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Coroutine representation of [FiatSharedViewModel.getTransactionResult].
 */
internal suspend fun transactionResultCoroutine(
    viewModel: FiatSharedViewModel,
) {
    val repository = viewModel.fiatSharedUseCase.repository
    // Read once at the start, so later changes to depositCount do not affect this request.
    val transactionId = viewModel.depositCount
    val result = withContext(repository.ioDispatcher) {
        getBankingTransactionIdRequest(repository.remoteDataSource, transactionId)
    }
    // Short pause before publishing the result.
    delay(1_000)
    viewModel.withdrawResult.postValue(result)
}
