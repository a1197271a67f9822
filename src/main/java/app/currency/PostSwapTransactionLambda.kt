/*
 * Packs a swap's symbols, amount and price ids into a coroutine block that, when run, posts them
 * through PostSwapTransactionCoroutine.
 */
package app.currency

import io.nordadex.stadroid.swap.presentation.SwapViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PostSwapTransactionLambda(
    private val viewModel: SwapViewModel,
    private val sourceCurrencySymbol: String,
    private val destCurrencySymbol: String,
    private val amount: String,
    private val sourcePriceId: Long,
    private val destPriceId: Long,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    /**
     * Each invocation builds a new PostSwapTransactionCoroutine from the stored values, so running
     * the block twice calls postSwapTransaction twice.
     */
    override suspend fun invoke(scope: CoroutineScope) = PostSwapTransactionCoroutine(
        viewModel, sourceCurrencySymbol, destCurrencySymbol, amount, sourcePriceId, destPriceId
    ).postSwapTransaction()
}
