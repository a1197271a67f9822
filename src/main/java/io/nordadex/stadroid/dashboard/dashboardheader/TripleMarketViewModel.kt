/*
 * Holds the status of each of the three header tiles and offers a currency lookup. Each init
 * method launches a coroutine on viewModelScope that calls getMarketStatus and stores the returned
 * LiveData in the matching property. This replaces the instance the property held before, and code
 * that already observes the old instance keeps that one.
 */
package io.nordadex.stadroid.dashboard.dashboardheader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wallet.usecase.CurrencyCacheUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.market.data.model.MarketStatus
import io.nordadex.stadroid.wallet.data.model.Currency
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.data.provider.MarketStatusProvider

@HiltViewModel
class TripleMarketViewModel @Inject constructor(
    private val useCurrencyUseCase: CurrencyCacheUseCase,
    val marketStatusUseCase: MarketStatusProvider
) : ViewModel() {

    /**
     * Passes the symbol straight to the currency cache and returns its result unchanged, null
     * included.
     */
    fun getCurrency(symbol: String): Currency? =
        useCurrencyUseCase.findCurrency(symbol)

    fun initFirstMarket(marketName: String) {
        // The property is assigned only after getMarketStatus returns. The coroutine is cancelled if the
        // ViewModel is cleared first.
        viewModelScope.launch {
            firstMarketStatus =
                marketStatusUseCase.getMarketStatus(marketName)
        }
    }

    /**
     * Each call launches a new coroutine, so repeated calls leave the property holding whichever
     * result completes last.
     */
    fun initSecondMarket(marketName: String) {
        viewModelScope.launch {
            secondMarketStatus =
                marketStatusUseCase.getMarketStatus(marketName)
        }
    }

    fun initThirdMarket(marketName: String) {
        viewModelScope.launch {
            thirdMarketStatus =
                marketStatusUseCase.getMarketStatus(marketName)
        }
    }

    /**
     * Starts as an empty MutableLiveData that this class never posts to. The private setter means
     * only the init methods can replace it.
     */
    var firstMarketStatus: LiveData<MarketStatus> =
        MutableLiveData<MarketStatus>()
        private set

    var secondMarketStatus: LiveData<MarketStatus> =
        MutableLiveData<MarketStatus>()
        private set

    var thirdMarketStatus: LiveData<MarketStatus> =
        MutableLiveData<MarketStatus>()
        private set
}
