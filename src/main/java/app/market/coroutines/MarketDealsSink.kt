package app.market.coroutines

import io.nordadex.stadroid.market.presentation.MarketViewModel

/* compiled from: MarketViewModel.kt */
class MarketDealsSink(private val viewModel: MarketViewModel) : (List<Deal>?, List<Deal>?, List<Deal>?) -> Unit {
    /**
     * A null list leaves its LiveData unchanged, so a partial update keeps the other lists' last
     * values.
     */
    override fun invoke(deals: List<Deal>?, secondDeals: List<Deal>?, thirdDeals: List<Deal>?) {
        if (deals != null) {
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
