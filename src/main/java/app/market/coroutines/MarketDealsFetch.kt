package app.market.coroutines

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import io.nordadex.stadroid.market.presentation.MarketViewModel

/* compiled from: MarketViewModel.kt */
class MarketDealsFetch(private val viewModel: MarketViewModel) {
    suspend fun invoke(market: String) {
        val getMarketDealsUseCase = viewModel.getMarketDealsUseCase
        // Deals are requested before the depth subscription, and they arrive through
        // MarketDealsSink rather than as a return value. They are collected in the caller's scope, so
        // MarketDealsLoader's collectLatest cancels this market's collector when the market changes.
        getMarketDealsUseCase(CoroutineScope(coroutineContext), market, MarketDealsSink(viewModel))
        viewModel.subscribeDefaultDepth()
    }
}
