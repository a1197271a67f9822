/*
 * Holds the market list for a filter bottom sheet; it fetches the list from the provider once,
 * when the view model is created, and publishes it through LiveData.
 */
package io.nordadex.stadroid.more.history.myorders

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.nordadex.stadroid.market.data.model.Market
import kotlinx.coroutines.launch
import app.data.provider.MarketListProvider

class MarketFilterBottomSheetViewModel(
    private val getMarketUseCase: MarketListProvider
) : ViewModel() {

    init {
        MutableLiveData<Market?>(null)
    }

    /**
     * This has no value until a fetch returns a non-null list, so observers receive nothing before
     * then.
     */
    val markets = MutableLiveData<List<Market>>()

    init {
        // Load the markets once; a null result leaves the list untouched
        viewModelScope.launch {
            getMarketUseCase.fetchMarkets()?.let {
                // Setting value directly is allowed here because viewModelScope launches on the
                // main dispatcher.
                markets.value = it
            }
        }
    }

}
