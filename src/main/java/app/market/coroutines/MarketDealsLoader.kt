package app.market.coroutines

import io.nordadex.stadroid.market.presentation.MarketViewModel
import kotlinx.coroutines.flow.collectLatest

/* compiled from: MarketViewModel.kt */
class MarketDealsLoader(private val viewModel: MarketViewModel) {
    suspend fun load() {
        // collectLatest cancels the previous market's block when a new market arrives.
        viewModel.currentMarket.collectLatest { market -> MarketDealsFetch(viewModel).invoke(market) }
    }
}
