/*
 * Loads one deposit's detail into the view model: it posts Loading to depositResult first, then
 * posts whatever result the fetch returns, success or failure alike.
 */
package app.banking.history

import app.wallet.repository.DepositDetailFetch
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.wallet.presentation.transactions.TransactionDetailViewModel
import kotlinx.coroutines.withContext

class DepositDetailLoader(
    private val model: TransactionDetailViewModel,
    private val depositId: Long
) {
    suspend fun load() {
        model.depositResult.postValue(ApiResult.Loading)
        // The symbol is captured on the caller's context before the switch to io, not inside the
        // io block.
        val symbol = model.symbol
        val depositDetailResult = withContext(
            model.depositUseCase.repository.ioDispatcher) {
            DepositDetailFetch(
                model.depositUseCase.repository,
                symbol,
                depositId
            )()
        }
        model.depositResult.postValue(depositDetailResult)
    }
}
