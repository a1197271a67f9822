/*
 * Fetches one swap by id through SwapsRepository.getSwap, as a suspend lambda whose CoroutineScope
 * argument is ignored.
 */
package app.swap.repository

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.model.SwapTransaction
import kotlinx.coroutines.CoroutineScope
import swap.repository.SwapsRepository

class SwapTransactionFetch(
    private val repository: SwapsRepository,
    private val id: Long
) : suspend CoroutineScope.() -> ApiResult<SwapTransaction> {
    override suspend fun invoke(scope: CoroutineScope): ApiResult<SwapTransaction> = repository.getSwap(id)
}
