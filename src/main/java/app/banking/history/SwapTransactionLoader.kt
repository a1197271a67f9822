/*
 * Loads one swap transaction into the view model's swapResult, posting Loading before the fetch
 * and the fetch's result after it.
 */
package app.banking.history

import app.swap.repository.SwapTransactionFetch
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailViewModel
import kotlinx.coroutines.withContext

class SwapTransactionLoader(
    private val model: TransactionDetailViewModel,
    private val id: Long
) {
    suspend fun load() {
        model.swapResult.postValue(ApiResult.Loading)
        // The fetch object itself is passed as withContext's block, so it runs on the repository's
        // io context.
        val swapTransactionResult = withContext(
            model.getSwapTransactionUseCase.repository.io,
            SwapTransactionFetch(model.getSwapTransactionUseCase.repository, id)
        )
        model.swapResult.postValue(swapTransactionResult)
    }
}
