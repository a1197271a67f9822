package io.nordadex.stadroid.market.presentation.marketlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.ui.Event
import androidx.lifecycle.viewModelScope
import profile.settings.AuthStateViewModel
import app.wallet.usecase.CurrencyListUseCase
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.isMarketSupported
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.market.data.model.MarketStatus
import io.nordadex.stadroid.util.UserSettings
import io.nordadex.stadroid.wallet.data.model.Currency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.market.list.MarketFavoriteUpdater
import app.ui4.MarketSearchFilter
import app.market.list.SortOrder
import app.data.provider.MarketDataSource
import app.data.provider.MarketListResultProvider
import app.data.provider.NotificationProvider
import app.data.provider.OrderBookProvider
import app.wallet.repository.WalletRepository

class MarketListViewModel(
    val refreshMarketsUseCase: MarketListResultProvider,
    val walletRepository: WalletRepository,
    private val currencyListUseCase: CurrencyListUseCase,
    getAllMarketsStatusUseCase: OrderBookProvider,
    val favoriteMarketUseCase: MarketDataSource,
    getMarketsLiveDataUseCase: NotificationProvider,
    settings: UserSettings
) : AuthStateViewModel(settings) {

    var lastSelectedIndex: Int? = null

    val favoriteMarketNames = MutableLiveData<List<String>>(arrayListOf())

    private var marketsLiveData: LiveData<List<Market>> =
        getMarketsLiveDataUseCase.repository.localDataSource.database.getMarketDao().observeMarkets()

    var selectedMarketResult = MutableLiveData<Event<ApiResult<Market>>>()

    private var currencies = MutableLiveData<List<Currency>>()

    private var marketStatuses: LiveData<List<MarketStatus>> =
        getAllMarketsStatusUseCase.repository.localDataSource.database.getMarketStatusDao().observeMarketStatuses()

    @JvmField
    var sortType = MutableLiveData(SortOrder.PairAsc)

    @JvmField
    var searchQuery = MutableLiveData<String?>(null)

    private val marketListBuilder =
        MarketSearchFilter(io.nordadex.stadroid.Application.instance!!)

    val marketLists = MediatorLiveData<List<MarketList>>()

    init {
        // The markets and currencies sources are registered only after the markets fetch and the
        // currency load finish. Until then, status and search changes can already trigger a build,
        // which posts nothing because currencies are still unset.
        viewModelScope.launch {

            refreshMarketsUseCase.fetchMarketsResult()

            currencies.value = currencyListUseCase.fetchCurrencies()

            // Rebuild the market list whenever markets or currencies change
            marketLists.addSource(marketsLiveData) { markets -> createMarketList() }
            marketLists.addSource(currencies) { markets -> createMarketList() }
        }

        marketLists.addSource(marketStatuses) { createMarketList() }

        marketLists.addSource(searchQuery) { createMarketList() }
    }

    /**
     * Each call reads the current value of every source, so the trigger that fired does not
     * matter. The result is posted asynchronously from viewModelScope.
     */
    fun createMarketList() = viewModelScope.launch {
        // Markets rejected by isMarketSupported are dropped before the search filter sees them.
        val listOfMarkets = marketsLiveData.value?.filter { market ->
            market.name.isMarketSupported()
        }

        val listOfStatus = marketStatuses.value
        val currencies = currencies.value


        // If markets, statuses or currencies are null or empty, nothing is posted and the
        // previously shown list stays.
        if (!listOfMarkets.isNullOrEmpty() &&
            !listOfStatus.isNullOrEmpty() &&
            !currencies.isNullOrEmpty()
        ) {
            // A market with no matching status keeps its row with MarketStatus.empty() instead of
            // being dropped.
            marketLists.postValue(
                marketListBuilder.filter(listOfMarkets, searchQuery.value).map { market ->
                    MarketList(
                        market = market,
                        marketStatus = listOfStatus.firstOrNull { it.market == market.name } ?: MarketStatus.createDefault(),
                        currencyList = currencies
                    )
                }
            )
        }
    }

    fun setSortType(marketListSortType: SortOrder) {
        sortType.value = marketListSortType
    }

    enum class SortField { MARKET, VOLUME }

    // The tabs' search bar follows the query; favourites show while logged in.
    val actionResult: LiveData<String?> get() = searchQuery
    val favoriteState: LiveData<Boolean> get() = isLoggedIn

    fun sortMarket(field: SortField) = setSortType(
        if (field == SortField.MARKET) (if (sortType.value == SortOrder.PairAsc) SortOrder.PairDesc else SortOrder.PairAsc)
        else (if (sortType.value == SortOrder.VolDesc) SortOrder.VolAsc else SortOrder.VolDesc)
    )

    fun fetchFavoriteMarkets(isWidget: Boolean) {
        favoriteMarketNames.value = marketsLiveData.value.orEmpty().filter { it.isFavorite }.map { it.name }
    }

    // A star tap: MarketFavoriteUpdater sets it locally, sends it, and undoes it if the server refuses.
    fun updateFavorite(market: String, isFavorite: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        MarketFavoriteUpdater(this@MarketListViewModel, market, isFavorite).update()
    }

    fun stopFetchingFavoriteMarkets() {
        favoriteMarketNames.value = arrayListOf()
    }

    fun updateFavoriteMarkets(markets: List<String>) = viewModelScope.launch {
        refreshMarketsUseCase.fetchMarketsResult()
        favoriteMarketNames.value = marketsLiveData.value.orEmpty().filter { it.isFavorite }.map { it.name }
    }
    @JvmField val markets = marketsLiveData          // the dashboard header's commission rows read it
    fun refreshMarkets() = createMarketList()       // new market aggregates: the lists are built again
}
