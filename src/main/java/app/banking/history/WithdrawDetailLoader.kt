/*
 * Loads one withdraw's detail into the view model: it posts Loading to withdrawResult, fetches
 * this withdraw id for the model's symbol on the repository's io dispatcher, then posts the
 * returned result.
 */
package app.banking.history

import app.wallet.repository.GetWithdrawDetailCoroutine
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailViewModel
import kotlinx.coroutines.withContext

class WithdrawDetailLoader(
    private val model: TransactionDetailViewModel,
    private val withdrawId: Long
) {
    suspend fun load() {
        model.withdrawResult.postValue(ApiResult.Loading)
        // The symbol is read inside the io context.
        val withdrawDetailResult = withContext(
            model.getWithdrawUseCase.repository.ioDispatcher) {
            GetWithdrawDetailCoroutine(
                model.getWithdrawUseCase.repository,
                model.symbol,
                withdrawId
            )()
        }
        // The result is posted as returned, with no check of its kind.
        model.withdrawResult.postValue(withdrawDetailResult)
    }
}
