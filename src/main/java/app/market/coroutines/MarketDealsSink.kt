/*
 * Receives three deal lists from the deals use case and posts each non-null one to its own
 * LiveData. A null list leaves the last value of that stream unchanged.
 */
package app.market.coroutines

import io.nordadex.stadroid.market.data.model.MarketDeal
import io.nordadex.stadroid.market.presentation.MarketViewModel

/* compiled from: MarketViewModel.kt */
class MarketDealsSink(private val viewModel: MarketViewModel) : (List<MarketDeal>?, List<MarketDeal>?, List<MarketDeal>?) -> Unit {
    override fun invoke(deals: List<MarketDeal>?, secondDeals: List<MarketDeal>?, thirdDeals: List<MarketDeal>?) {
        if (deals != null) {
            // postValue lets this callback run off the main thread.
            viewModel.marketDeals.postValue(deals)
        }
        if (secondDeals != null) {
            viewModel.marketDealsSecond.postValue(secondDeals)
        }
        if (thirdDeals != null) {
            viewModel.marketDealsThird.postValue(thirdDeals)
        }
    }
}
