/*
 * Each method builds a request object around this source, which carries the swap API and user
 * settings, invokes it at once and returns its result.
 */
package swap.data

import io.nordadex.stadroid.util.UserSettings
import swaps.api.SwapApi

class SwapRemoteDataSource(val api: SwapApi, val userRepository: UserSettings) {

    /**
     * Here amount comes last, after the price ids; SwapsRepository.createSwap takes it third and
     * reorders it.
     */
    suspend fun createSwap(
        sourceCurrencySymbol: String, destCurrencySymbol: String,
        sourcePriceId: Long, destPriceId: Long, amount: String
    ) = PostSwapTransactionCoroutine(
        this, sourceCurrencySymbol, destCurrencySymbol, sourcePriceId, destPriceId, amount
    )()

    suspend fun getSwap(id: Long) = GetSwapTransactionCoroutine(this, id)()

    /**
     * This method takes take before skip, but GetSwapTransactionsCoroutine is given skip before
     * take.
     */
    suspend fun listSwaps(
        take: Int, skip: Int, sort: String, createdAt: String,
        sourceCurrencySymbol: String, destCurrencySymbol: String
    ) = GetSwapTransactionsCoroutine(
        this, skip, take, sort, createdAt, sourceCurrencySymbol, destCurrencySymbol
    )()
}
