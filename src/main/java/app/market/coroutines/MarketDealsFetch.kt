package app.market.coroutines

import androidx.lifecycle.viewModelScope
import io.nordadex.stadroid.market.presentation.MarketViewModel

/* compiled from: MarketViewModel.kt */
class MarketDealsFetch(private val viewModel: MarketViewModel) {
    suspend fun invoke(market: String) {
        val getMarketDealsUseCase = viewModel.getMarketDealsUseCase
        // Deals are requested before the depth subscription, and they arrive through
        // MarketDealsSink rather than as a return value.
        getMarketDealsUseCase(viewModel.viewModelScope, market, MarketDealsSink(viewModel))
        viewModel.subscribeDefaultDepth()
    }
}
