/*
 * Posts a swap transaction for the given symbols, amount and price ids. It publishes Loading
 * first, then runs SwapTransactionCoroutine on the repository dispatcher and hands the result to
 * postResult.
 */
package app.currency

import app.ui.Event
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.swap.presentation.SwapViewModel
import kotlinx.coroutines.withContext
import swap.SwapTransactionCoroutine
import util.postResult

class PostSwapTransactionCoroutine(
    private val model: SwapViewModel,
    private val sourceCurrencySymbol: String,
    private val destCurrencySymbol: String,
    private val amount: String,
    private val sourcePriceId: Long,
    private val destPriceId: Long,
) {
    suspend fun postSwapTransaction() {
        // Loading is wrapped in an Event and posted before the request starts, so observers can
        // show progress first.
        model.swapTransactionResult.postValue(Event(ApiResult.Loading))
        val liveData = model.swapTransactionResult
        val repository = model.postSwapTransactionUseCase.repository
        // The request runs on the repository's own dispatcher.
        val result = withContext(
            repository.dispatcher,
            SwapTransactionCoroutine(
                repository,
                sourceCurrencySymbol,
                destCurrencySymbol,
                amount,
                sourcePriceId,
                destPriceId
            )
        )
        // The result goes to the same LiveData that received Loading.
        postResult(result, liveData)
    }
}
