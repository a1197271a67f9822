/*
 * Builds the rows for a list of all markets from four inputs: the fetched markets, the fetched
 * currencies, market statuses observed from the local database and the search query. Once
 * marketListResult is observed, each change to one of these sources calls createMarketList. That
 * method filters and maps the data, posts the result and sets uiState to Empty or Loaded. Markets
 * and currencies are fetched once, when the view model is created.
 */
package io.nordadex.stadroid.dashboard.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.data.isMarketSupported
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.market.data.model.MarketStatus
import io.nordadex.stadroid.market.presentation.marketlist.MarketList
import io.nordadex.stadroid.wallet.data.model.Currency
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.data.provider.MarketListProvider
import app.data.provider.OrderBookProvider
import app.myorders.tasks.OrdersState
import app.market.list.SortOrder
import app.wallet.usecase.CurrencyListUseCase
import app.ui4.MarketSearchFilter

@HiltViewModel
class AllMarketViewModel @Inject constructor(
    private val getCurrencyListUseCase: CurrencyListUseCase,
private val getMarketUseCase : MarketListProvider,
getAllMarketsStatusUseCase: OrderBookProvider,
) : ViewModel() {

        val markets = MutableLiveData<List<Market>>()
        private val currencies = MutableLiveData<List<Currency>>()
        /**
         * Read straight from the market-status DAO, so the list is rebuilt whenever the stored
         * statuses change.
         */
        private val marketStatuses: LiveData<List<MarketStatus>> =
            getAllMarketsStatusUseCase.repository.localDataSource.database.getMarketStatusDao().observeMarketStatuses()
        @JvmField
        val sortType = MutableLiveData(SortOrder.PairAsc)
        @JvmField
        val searchQuery = MutableLiveData<String?>(null)
        val marketListResult = MediatorLiveData<List<MarketList>>()
        private val marketListBuilder = MarketSearchFilter(Application.instance!!)
        val uiState = MutableLiveData<OrdersState>()

    init {
        viewModelScope.launch {
            // A null fetch leaves markets unset, so createMarketList reports Empty.
            getMarketUseCase.fetchMarkets()?.let {
                markets.value = it
            }
            currencies.value = getCurrencyListUseCase.fetchCurrencies()

            // These two sources are added only after both fetches finish; until then, changes to
            // statuses or the query find markets or currencies unset and give Empty.
            marketListResult.addSource(markets) { createMarketList() }
            marketListResult.addSource(currencies) { createMarketList() }
        }

    marketListResult.addSource(marketStatuses) { createMarketList() }
    marketListResult.addSource(searchQuery) { createMarketList() }
}

fun setSortType(marketListSortType: SortOrder) {
    sortType.value = marketListSortType
}

/**
 * Each call starts a new coroutine. Example: markets A (supported) and B (unsupported), one status
 * for A and a non-empty currency list give a single row for A; with no status matching A, it would
 * get MarketStatus.createDefault(). If any of the three inputs is null or empty, uiState becomes
 * Empty and marketListResult keeps its previous value.
 */
fun createMarketList() = viewModelScope.launch {
    val filteredMarkets = markets.value?.filter { market ->
        market.name.isMarketSupported()
    }
    val marketStatuses = marketStatuses.value
    val currencies = currencies.value
    if (filteredMarkets.isNullOrEmpty() || marketStatuses.isNullOrEmpty() || currencies.isNullOrEmpty()) {
        uiState.value = OrdersState.Empty.INSTANCE
        return@launch
    }
    val marketList = marketListBuilder.filter(filteredMarkets, searchQuery.value)
        .map { market ->
            val status = marketStatuses.firstOrNull { it.market == market.name }
                ?: MarketStatus.createDefault()
            MarketList(market, status, currencies)
        }

    // postValue delivers the list on a later main-thread pass, so uiState can read Loaded before
    // observers of marketListResult see the new list.
    marketListResult.postValue(marketList)
    uiState.value = OrdersState.Loaded()
}
}
