package io.nordadex.stadroid.market.presentation

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.exbito.app.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.ui.Event
import androidx.lifecycle.viewModelScope
import profile.settings.AuthStateViewModel
import chart.ChartPoint
import interval.ChartInterval
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.websocket.Anonymous
import io.nordadex.stadroid.data.websocket.Client
import io.nordadex.stadroid.data.websocket.StemeraldV2WebsocketClient
import io.nordadex.stadroid.market.data.model.DepthRecord
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.market.data.model.MarketDeal
import io.nordadex.stadroid.market.data.model.MarketDepthEvent
import io.nordadex.stadroid.market.data.model.MarketOrderPriceLimitsRatio
import io.nordadex.stadroid.market.data.model.Order
import io.nordadex.stadroid.market.data.model.TokenInfo
import io.nordadex.stadroid.util.UserSettings
import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import io.nordadex.stadroid.wallet.data.model.Currency
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import trade.OrderSide
import trade.OrderType
import app.data.provider.ActiveOrderEventsProvider
import app.data.provider.BankingProvider
import app.data.provider.ChartProvider
import app.data.provider.DepositProvider
import app.data.provider.MarketDataSource
import app.data.provider.MarketStatusProvider
import app.data.provider.ProfileProvider
import app.data.provider.SettingsProvider
import app.data.provider.WalletProvider
import app.data.provider.WithdrawProvider
import app.market.coroutines.FavoriteToggler
import app.market.coroutines.MarketDealsLoader
import app.market.repository.MarketRepository
import app.wallet.usecase.BalanceUseCase
import app.wallet.usecase.CurrencyCacheUseCase
import app.wallet.usecase.CurrencyLookupUseCase
import app.wallet.usecase.OrderUseCase
import app.ui3.floorToStep
import app.ui3.formatAmount
import app.market.dao.getTokenInfo
import app.market.dao.putLimitOrder
import app.market.dao.putMarketOrder
import app.market.repository.DepthEventFilter
import app.market.repository.DepthMapFlow
import app.market.repository.getCustomKlineCoroutine
import java.math.BigDecimal

class MarketViewModel(
    private val marketRepository: MarketRepository,
    userSettings: UserSettings,
    val useCurrencyUseCase: CurrencyCacheUseCase,
    priceListUseCase: OrderUseCase,
    private val getCurrencyUseCase: CurrencyLookupUseCase,
    private val getMarketStatusUseCase: MarketStatusProvider,
    private val getActiveOrdersUseCase: ActiveOrderEventsProvider,
    cancelOrderUseCase: WalletProvider,
    private val balanceOverViewUseCase: BalanceUseCase,
    private val tokenInfoUseCase: SettingsProvider,
    private val getMarketLiveDataUseCase: BankingProvider,
    private val getCustomKlineUseCase: ChartProvider,
    private val marketOrderUseCase: ProfileProvider,
    private val getDepthUseCase: DepositProvider,
    val getMarketDealsUseCase: WithdrawProvider,
    val favoriteMarketUseCase: MarketDataSource,
    val websocketClient: StemeraldV2WebsocketClient,
) : AuthStateViewModel(userSettings) {


    /////////////////////////////////
    var marketResult = MutableLiveData<Event<ApiResult<Market>>>()

    val isBuyEnabled = MutableLiveData<Boolean>(false)

    // Whether the current market is a favourite, as the last favourite request left it.
    @JvmField
    val isLoading = MutableLiveData<Boolean>()


    // Kline interval in use
    var klineInterval = MutableStateFlow(ChartInterval.OneDay.time)
    var selectedPoint = MutableLiveData<ChartPoint?>(null)
    var selectedPosition = MutableLiveData<Int?>(null)
    var isSelecting = MutableLiveData<Boolean?>(false)
    // The candlestick chart's indicator state under the names the chart screen observes: main
    // indicator, sub indicator index, line instead of candles
    // (both follow the indicators dialog's choice, selectedItem: a main-chart one is drawn on the candles, a sub-chart one below)
    val labelPrimary by lazy { selectedItem.map { c -> com.github.fujianlian.klinechart.draw.Status.values().find { it.name == c?.name } ?: com.github.fujianlian.klinechart.draw.Status.NONE } }
    val labelSecondary by lazy { selectedItem.map { c -> io.nordadex.stadroid.market.presentation.chart.MarketCandlestickFragment.INDICATORS.indexOf(c?.name).takeIf { it >= 0 } } }
    val labelTertiary get() = isSelecting

    //
    // Interval of the depth subscription
    @JvmField
    val depthInterval = MutableStateFlow<String>("0")
    // Market and interval of the depth subscription last requested
    private var depthSubscription: Pair<String, String>? = null
    val marketTitle = MutableLiveData<String?>()

    val marketDisplayName = MutableLiveData<String?>()

    // Set when the chart shows a favourite interval; picking a standard interval clears it.
    val favoriteState = MutableLiveData(false)
    // The indicators dialog's choice (its "none" row, ActionClickListener2 kind 1, resets it)
    @JvmField val selectedItem = MutableLiveData<indicator.ChartIndicator>()

    // Selected market name
    @JvmField
    val marketName = MutableStateFlow<String>("")
    val currentMarket get() = marketName


    /**
     * mapLatest cancels a token info request still running when the market name changes.
     */
    @JvmField
    val tokenInfo = marketName.mapLatest {
        val symbol = it.substringBefore("_")
        val remote = tokenInfoUseCase.repository.remoteDataSource
        remote.parseResult { remote.getTokenInfo(symbol) }
    }

    // Token info
    val tokenInfoSuccess = tokenInfo.mapLatest { apiResult ->
        (apiResult as? ApiResult.Success<TokenInfo>)?.response
    }.asLiveData()

    @JvmField
    val market = marketName.flatMapLatest {
        getMarketLiveDataUseCase.repository.localDataSource.database.getMarketDao().observeMarket(it).asFlow()
    }.asLiveData()

    @JvmField
    val marketStatus = marketName.flatMapLatest {
        getMarketStatusUseCase.getMarketStatus(it).asFlow()
    }.asLiveData()

    // Lowest ask price of the latest depth snapshot
    var bestAsk: BigDecimal? = BigDecimal.ZERO

    // Highest bid price of the latest depth snapshot
    var bestBid: BigDecimal? = BigDecimal.ZERO

    val buyDeals = MutableLiveData<List<MarketDeal>?>()

    val sellDeals = MutableLiveData<List<MarketDeal>?>()

    val allDeals = MutableLiveData<List<MarketDeal>?>()

    // Deals of the current market from the websocket: the first list, then updates and inserts.
    val marketDeals = MutableLiveData<List<MarketDeal>>()
    val marketDealsSecond = MutableLiveData<List<MarketDeal>>()
    val marketDealsThird = MutableLiveData<List<MarketDeal>>()

    // Kline of the selected market and interval
    val kline = combine(marketName, klineInterval) { name, interval ->
        val repository = getCustomKlineUseCase.repository
        repository.getCustomKlineCoroutine(name, interval)
    }

    ////////////////////////////////
    // Currencies
    @JvmField
    val baseCurrency = marketName.mapLatest { getCurrencyUseCase.fetchCurrency(it.substringBefore("_")) }.asLiveData()
    @JvmField
    val quoteCurrency = marketName.mapLatest { getCurrencyUseCase.fetchCurrency(it.substringAfter("_")) }.asLiveData()

    /**
     * Holds baseCurrency.value as read at construction. It is not updated when baseCurrency later
     * emits.
     */
    val selectedBuyCurrency = MutableLiveData(baseCurrency.value)

    val selectedSellCurrency = MutableLiveData(baseCurrency.value)

    @JvmField
    var selectedCurrency = MutableLiveData(baseCurrency.value)

    val buyAmountSelected = MutableLiveData(true)
    val buyTotalSelected = MutableLiveData(true)
    val sellAmountSelected = MutableLiveData(true)
    val sellTotalSelected = MutableLiveData(true)

    ////////////////////////////////
    // Order inputs
    @JvmField
    val amount = MutableLiveData<BigDecimal?>()
    @JvmField
    val price = MutableLiveData<BigDecimal?>()
    @JvmField
    val buyTotal = MutableLiveData<BigDecimal?>()

    @JvmField
    val sellAmount = MutableLiveData<BigDecimal?>()
    val total = MutableLiveData<BigDecimal?>()
    @JvmField
    val orderType = MutableLiveData<OrderType>()
    @JvmField
    val orderSide = MutableLiveData<OrderSide>()

    val buyAmountDollar = MutableLiveData<BigDecimal?>()
    val buyAmountToman = MutableLiveData<BigDecimal?>()
    val sellAmountDollar = MutableLiveData<BigDecimal?>()
    val sellAmountToman = MutableLiveData<BigDecimal?>()

    val fromCurrency = MutableLiveData(baseCurrency.value)
    val fromAmount = MutableLiveData<BigDecimal?>()
    val fromBalance = MutableLiveData<BigDecimal?>()
    val toAmount = MutableLiveData<BigDecimal?>()
    val toBalance = MutableLiveData<BigDecimal?>()
    /**
     * Holds quoteCurrency.value as read at construction. It is not kept in sync afterwards.
     */
    val toCurrency = MutableLiveData(quoteCurrency.value)

    val toValue = MutableLiveData<BigDecimal?>()

    @JvmField
    val baseBalance = marketName.flatMapLatest {
        balanceOverViewUseCase.observeBalanceOverview(it.substringBefore("_")).asFlow()
    }.asLiveData()

    @JvmField
    val quoteBalance = marketName.flatMapLatest {
        balanceOverViewUseCase.observeBalanceOverview(it.substringAfter("_")).asFlow()
    }.asLiveData()

    var balanceOverview: LiveData<BalanceOverview> = MutableLiveData<BalanceOverview>()
    @JvmField
    val priceList = priceListUseCase.repository.prices.asLiveData()
    val orderResult = MutableLiveData<Event<ApiResult<Order>>>()

    val tokenInfoFlow get() = tokenInfo

    // The names the market page, depth and trade screens use for the members above.
    val marketNameLive = MutableLiveData<String>()      // depth aggregation type (amount / total)
    val marketSymbol = MutableLiveData<String>()        // depth side shown (all / buy / sell)
    val priceInput get() = price
    val selectedDepth get() = depthInterval
    val amountInput get() = amount
    val quoteCurrencyValue get() = fromCurrency         // the currency the amount is entered in
    val selectedCurrencyValue get() = selectedCurrency
    val bidDepthRecord get() = bidRecord
    val askDepthRecord get() = askRecord
    val baseBalanceLive get() = baseBalance
    val quoteBalanceLive get() = quoteBalance
    val placeOrderResult get() = orderResult
    @JvmField val newOrderStop = MutableLiveData<BigDecimal?>()  // the trade form's stop and OCO prices
    @JvmField val newOrderOco = MutableLiveData<BigDecimal?>()
    val bestSellersPrice get() = bestAsk
    val bestBuyersPrice get() = bestBid
    val activeOrdersUseCase get() = getActiveOrdersUseCase
    val subscriber get() = marketRepository
    val uiState get() = isBuyEnabled                  // set once: the trade form wires its depth and side views on it
    @JvmField val depth = orderSide                       // the side, as the trade form's depth observer takes it
    @JvmField val quantityInput = MutableLiveData<BigDecimal?>()   // the order's fee, as the fee calculator gives it
    @JvmField val buyOrderPrice = price                       // the horizontal form's buy column
    @JvmField val buyOrderAmount = amount
    @JvmField val sellOrderAmount = sellAmount                // and its sell column
    @JvmField val sellOrderPrice = MutableLiveData<BigDecimal?>()
    @JvmField val newOrderPrice = price                       // the names the trade dispatchers use
    @JvmField val newOrderAmount = amount
    @JvmField val buyPrice = price
    @JvmField val selectedOrderType = orderType
    @JvmField val selectedMarket = market
    @JvmField val selectedFilter = marketSymbol
    suspend fun setFavouriteMarket(isFavorite: Boolean) = FavoriteToggler(this, isFavorite).toggle()

    fun subscribeDeals(market: String) = registerForMarketDeals()

    /**
     * Ratio pairs used as limits for buy and sell market order prices.
     */
    val buyPriceLimitsRatio = MarketOrderPriceLimitsRatio(BigDecimal("0.5"), BigDecimal("1.1"))
    val sellPriceLimitsRatio = MarketOrderPriceLimitsRatio(BigDecimal("0.9"), BigDecimal("2"))

    var askRecord: MutableLiveData<DepthRecord> = MutableLiveData(DepthRecord(BigDecimal.ZERO, BigDecimal.ZERO, false))
    var bidRecord: MutableLiveData<DepthRecord> = MutableLiveData(DepthRecord(BigDecimal.ZERO, BigDecimal.ZERO, false))

    // The same LiveData under the names the Java listeners of the two trade forms and the depth
    // rows read: side and inputs, each side's balance and best record, the filter selections
    @JvmField val tradeSide = orderSide
    @JvmField val tradeAmount = amount
    @JvmField val tradePrice = price
    @JvmField val buyAmount = amount
    @JvmField val sellPrice = sellOrderPrice
    @JvmField val buyBalance = quoteBalance
    @JvmField val sellBalance = baseBalance
    @JvmField val bestBuyRecord = askRecord
    @JvmField val bestSellDepth = bidRecord
    @JvmField val depthIntervalLabel = marketSymbol
    @JvmField val searchQuery = marketNameLive
    @JvmField val preferences = userSettings
    @JvmField val currencyCache = useCurrencyUseCase
    // What the percent seekers work out (the buy side's in base currency) and the inputs' focus
    @JvmField val buyAvailableValue = MutableLiveData<BigDecimal?>()
    @JvmField val sellAvailableValue = MutableLiveData<BigDecimal?>()
    @JvmField val priceInputUnfocused = MutableLiveData<Boolean>()
    @JvmField val priceInputIdle = MutableLiveData<Boolean>()
    @JvmField val amountFocused = MutableLiveData<Boolean>()
    @JvmField val amountInputIdle = MutableLiveData<Boolean>()
    @JvmField val priceFocused = MutableLiveData<Boolean>()
    @JvmField val ocoFocused = MutableLiveData<Boolean>()
    // The vertical form's under its listeners' names; its seeker's result, the sell stop price
    @JvmField val orderAmount = amount
    @JvmField val orderPrice = price
    @JvmField val availableValue = MutableLiveData<BigDecimal?>()
    @JvmField val sellStopPrice = newOrderStop

    ////////////////////////////////
    // Init
    init {
        registerForActiveOrders()

        // Streams the deals of each market the screen switches to.
        viewModelScope.launch { MarketDealsLoader(this@MarketViewModel).load() }

        // Resubscribe to depth whenever its interval changes
        viewModelScope.launch {
            // collectLatest also fires for the current value at start, so depth is subscribed as
            // soon as the view model is created.
            depthInterval.collectLatest { interval ->
                subscribeDepth(interval)
            }
        }

        viewModelScope.launch {
            // Every change of market, including the first value "", resets the interval to the
            // default "0" and resubscribes depth with it.
            marketName.collectLatest {
                depthInterval.value = "0"
                subscribeDefaultDepth()
            }
        }

        // Best ask and bid from the initial depth snapshot of the selected market
        viewModelScope.launch {
            depthEvents()
                .filter {
                    // Only full snapshots ("init") of the market selected right now count;
                    // snapshots still arriving for a previous market are ignored.
                    it.event == "init" && it.depth.market == marketName.value
                }
                .collectLatest { depthEvent ->
                    bestAsk = depthEvent.depth.asks.minOfOrNull { it.price }
                    bestBid = depthEvent.depth.bids.maxOfOrNull { it.price }
                }
        }

        MutableLiveData<Any?>()
    }

    /**
     * viewModelScope is already cancelled when this runs, so the unsubscribe requests are sent
     * from GlobalScope on the IO dispatcher, where they can still reach the websocket.
     */
    override fun onCleared() {
        unsubscribeAll()
        GlobalScope.launch(Dispatchers.IO) {
            unsubscribeAll()
        }
    }

    fun getCurrency(symbol: String): Currency? = useCurrencyUseCase.findCurrency(symbol)
    fun findCurrency(symbol: String?): Currency? = symbol?.let { getCurrency(it) }

    fun depthEvents(): Flow<MarketDepthEvent> =
        DepthMapFlow(DepthEventFilter(getDepthUseCase.repository.websocketClient.receiveEvent()))

    /**
     * Needs amount, orderSide and baseCurrency to be set. If any is null, the coroutine throws
     * after Loading has already been posted.
     */
    fun putLimitOrder() = viewModelScope.launch(Dispatchers.IO) {
        orderResult.postValue(Event(ApiResult.Loading))
        val market = this@MarketViewModel.market.value
        // Until market info has loaded, the price is sent as entered.
        val priceStepDecimalWise = market?.priceStep

        val formattedAmount = amount.value!!.formatAmount(baseCurrency.value!!)
        val formattedPrice = (priceStepDecimalWise?.let { floorToStep(price.value!!, it) } ?: price.value!!).toString()
        val name = marketName.value
        val side = orderSide.value!!.rawValue
        val remote = marketOrderUseCase.repository.remoteDataSource
        val response = remote.parseResult {
            remote.putLimitOrder(name, formattedAmount, formattedPrice, side)
        }
        orderResult.postValue(Event(response))
    }

    /**
     * Needs amount, orderSide and the chosen currency to be set. Otherwise the coroutine throws
     * after Loading has been posted.
     */
    fun putMarketOrder(amountAsQuote: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        orderResult.postValue(Event(ApiResult.Loading))
        // The amount is formatted with the quote currency when it is given in quote units, and
        // with the base currency otherwise.
        val currency = if (amountAsQuote) quoteCurrency.value else baseCurrency.value
        val formattedAmount = amount.value!!.formatAmount(currency!!)
        val name = marketName.value
        val side = orderSide.value!!.rawValue
        // amountAsQuote is only sent with buy orders
        val quoteFlag = if (orderSide.value == OrderSide.Buy) amountAsQuote else null
        val remote = marketOrderUseCase.repository.remoteDataSource
        val response = remote.parseResult {
            remote.putMarketOrder(name, formattedAmount, side, quoteFlag)
        }
        orderResult.postValue(Event(response))
    }

    fun registerForMarketDeals() {
        // Drops the deals subscription for the market that is current now, before the new one is
        // made.
        unsubscribeDeals() // Clean up old subscriptions
        val market = marketName.value
        viewModelScope.launch {
            val data = mapOf("market" to market)

            (Client.values().find { it.event == Anonymous.EventMarketDeals::class }
                ?: Anonymous.values().find { it.event == Anonymous.EventMarketDeals::class })
                ?.subscribe(marketRepository.websocketClient, marketRepository.userSettings.jwtToken, data)
        }
    }

    fun subscribeDepth(interval: String) {
        // The previous depth subscription is dropped before the new one is made. The market is
        // read once here, so a later name change does not alter this request.
        unsubscribeDepth()
        val market = marketName.value
        depthSubscription = market to interval
        viewModelScope.launch {
            val data = mapOf(
                "market" to market,
                "interval" to interval,
            )
            Anonymous.DEPTH.subscribe(websocketClient, marketRepository.userSettings.jwtToken, data)
        }
    }

    fun clearPrices() {
        amount.value = null
        price.value = null
        total.value = null
    }

    ////////////////////////////////
    // Websocket
    ////////////////////////////////
    fun unsubscribeAll() {
        unsubscribeDeals()
        unsubscribeDepth()
    }

    fun unsubscribeDeals() {
        val market = marketName.value ?: ""
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val data = mapOf("market" to market)
            Anonymous.DEALS.unsubscribe(websocketClient, data)
        }
    }

    fun unsubscribeDepth() {
        // Market and interval are those of the last depth subscription, read when this is called.
        val (market, interval) = depthSubscription ?: return
        // On the main thread, as the subscribes are, so an unsubscribe made before a subscribe reaches the server before it.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            val data = mapOf(
                "market" to market,
                "interval" to interval,
            )
            Anonymous.DEPTH.unsubscribe(websocketClient, data)
        }
    }


    fun registerForActiveOrders() {
        viewModelScope.launch {
            (Client.values().find { it.event == Client.EventOrder::class }
                ?: Anonymous.values().find { it.event == Client.EventOrder::class })
                ?.subscribe(marketRepository.websocketClient, marketRepository.userSettings.jwtToken, null)
        }
    }

    /**
     * Subscribes depth with the default interval "0".
     */
    suspend fun subscribeDefaultDepth() {
        subscribeDepth("0")
    }

    /**
     * Keeps the market label and the toolbar's last price and 24 h change in step with the market's status
     * (the view's context is the fragment's wrapper: the activity is the fragment's).
     */
    fun updatePrices(view: View, owner: LifecycleOwner) = marketStatus.observe(owner) { status ->
        view.findViewById<TextView>(R.id.market)?.text = currentMarket.value.replace('_', '/').uppercase()
        (androidx.fragment.app.FragmentManager.findFragment<androidx.fragment.app.Fragment>(view).activity as? AppCompatActivity)?.supportActionBar?.subtitle =
            status?.let { "${it.last.toPlainString()}  ${app.ui3.formatChangePercent(it)}" }  // the last price and its 24 h change
    }
    // Read by OrderFormBinding, MarketOrderFormBinding, MarketDepthBinding, MarketSummaryBinding, MarketDrawerBindingImpl
    @JvmField val priceEnabled: LiveData<Boolean> = orderType.map { it != OrderType.Market }
    @JvmField val stopPriceEnabled: LiveData<Boolean> = orderType.map { it == OrderType.StopLimit || it == OrderType.OCO }
    @JvmField val ocoPriceEnabled: LiveData<Boolean> = orderType.map { it == OrderType.OCO }
    @JvmField val amountEnabled: LiveData<Boolean> = isLoggedIn
    @JvmField val inputsEnabled: LiveData<Boolean> = isLoggedIn
    @JvmField val showBalance: LiveData<Boolean> = isLoggedIn
    @JvmField val actionTitle: LiveData<String> = orderSide.map { it.getLocalizedTitle(io.nordadex.stadroid.Application.instance!!) }
    @JvmField val orderButtonTitle = actionTitle
    @JvmField val actionCurrency = baseCurrency
    @JvmField val priceDistance = depthInterval
    @JvmField val stopPrice = newOrderStop
    @JvmField val ocoPrice = newOrderOco
    @JvmField val balanceCurrency = orderSide.switchMap { if (it == OrderSide.Buy) quoteCurrency else baseCurrency }
    @JvmField val selectedBalance = balanceCurrency
    @JvmField val balance = orderSide.switchMap { if (it == OrderSide.Buy) buyBalance else sellBalance }
    @JvmField val fee = quantityInput
    @JvmField val feeCurrency = orderSide.switchMap { if (it == OrderSide.Buy) baseCurrency else quoteCurrency }
    @JvmField val buyValue = amount
    @JvmField val buyValueCurrency: LiveData<Currency?> = androidx.lifecycle.MediatorLiveData<Currency?>().apply {  // the buy amount's currency, as the form's hint: the quote for a market buy
        val pick = { value = if (orderType.value == OrderType.Market) quoteCurrency.value else baseCurrency.value }
        addSource(orderType) { pick() }; addSource(baseCurrency) { pick() }; addSource(quoteCurrency) { pick() } }
    @JvmField val sellValue = sellAmount
    @JvmField val sellValueCurrency = baseCurrency
    @JvmField val sellTotal = total
    @JvmField val base = baseCurrency
    @JvmField val quote = quoteCurrency
    @JvmField val backButtonVisible = MutableLiveData(true)
    @JvmField val showSearchView = MutableLiveData(false)
    @JvmField val favorite = favoriteState
    // The depth side filter (all / buy / sell) and aggregation under the names the trade screens use
    @JvmField val depthFilter = marketNameLive  // the depth page's aggregation pick (its sheet writes it)
    @JvmField val depthIntervalSelection = marketSymbol
    @JvmField val displayOption = marketSymbol
    @JvmField val depthOption = marketNameLive
    @JvmField val selectedAsk = askRecord
    @JvmField val selectedBid = bidRecord
    // Leaving a market: drop its best prices, deals and the order form's values
    fun clearOrderBook() { bestAsk = null; bestBid = null }
    fun clearTrades() { listOf(buyDeals, sellDeals, allDeals).forEach { it.value = null } }
    fun clearOrders() = clearPrices()
}
