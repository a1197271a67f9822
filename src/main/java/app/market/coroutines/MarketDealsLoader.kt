/*
 * Runs MarketDealsFetch for each market emitted by currentMarket. collectLatest cancels the
 * running fetch, along with the deal collection it started, once a newer market arrives.
 */
package app.market.coroutines

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import io.nordadex.stadroid.market.presentation.MarketViewModel
import kotlinx.coroutines.flow.collectLatest

/* compiled from: MarketViewModel.kt */
class MarketDealsLoader(private val viewModel: MarketViewModel) : suspend (CoroutineScope) -> Unit {
    /** As the Java observers launch it. */
    constructor(viewModel: MarketViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(viewModel)
    /**
     * The passed scope is unused, so collection runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = load()
    suspend fun load() {
        viewModel.currentMarket.collectLatest { market -> MarketDealsFetch(viewModel).invoke(market) }
    }
}
