/*
 * Packages one swap request as a suspending block with a CoroutineScope receiver, so it fits
 * wherever such a block is accepted, such as withContext. Invoking it ignores the scope and calls
 * createSwap with the stored fields.
 */
package swap

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.model.SwapTransaction
import kotlinx.coroutines.CoroutineScope
import swap.repository.SwapsRepository

class SwapTransactionCoroutine(
    private val repository: SwapsRepository,
    private val sourceCurrencySymbol: String,
    private val destCurrencySymbol: String,
    private val amount: String,
    private val sourcePriceId: Long,
    private val destPriceId: Long
) : suspend CoroutineScope.() -> ApiResult<SwapTransaction> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<SwapTransaction> =
        repository.createSwap(sourceCurrencySymbol, destCurrencySymbol, amount, sourcePriceId, destPriceId)
}
