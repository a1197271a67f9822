/*
 * Marks deposit-ID creation as loading, runs the banking request on the repository's IO
 * dispatcher, then posts the outcome to the same LiveData, each value wrapped in an Event.
 */
package wallet.fiat.coroutines

import app.ui.Event
import banking.coroutines.createBankingDepositIdRequest
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.presentation.fiat.FiatSharedViewModel
import kotlinx.coroutines.withContext

/**
 * Coroutine representation of [FiatSharedViewModel.createDepositId].
 */
internal suspend fun createDepositIdCoroutine(
    viewModel: FiatSharedViewModel,
    ibanId: Long,
) {
    viewModel.depositIdsResult.postValue(Event(ApiResult.Loading))
    val repository = viewModel.fiatSharedUseCase.repository
    // Suspends until the request returns, so Loading is always posted before the result.
    val result = withContext(repository.ioDispatcher) {
        createBankingDepositIdRequest(repository.remoteDataSource, ibanId)
    }
    viewModel.depositIdsResult.postValue(Event(result))
}
