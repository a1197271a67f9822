package io.nordadex.stadroid.more.history.myorders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.exbito.app.R
import app.wallet.usecase.CurrencyCacheUseCase
import app.ext.baseCurrency
import app.ext.quoteCurrency
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.websocket.Client
import io.nordadex.stadroid.data.websocket.StemeraldV2WebsocketClient
import io.nordadex.stadroid.data.websocket.model.Orders
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.market.data.model.Order
import io.nordadex.stadroid.util.UserSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.di3.AppUrls.withdrawCurrencies
import orders.filter.OrdersFilterViewModel
import app.myorders.tasks.CancelOrderContinuation
import app.myorders.tasks.OrdersState
import app.myorders.tasks.Result
import app.market.repository.MarketRepository
import timber.log.Timber
import trade.OrderType
import app.data.provider.AccountProvider
import app.data.provider.ActiveOrderEventsProvider
import app.data.provider.MarketListProvider
import app.data.provider.WalletProvider
import java.util.Date

/**
 * Builds the active and completed order lists from websocket order events, applying the filter
 * selections held by OrdersFilterViewModel.
 */
class MyOrderViewModel(
    private val orderSubscription: MarketRepository,
    val useCurrencyUseCase: CurrencyCacheUseCase,
    private val websocketClient: StemeraldV2WebsocketClient,
    settings: UserSettings,
    val getActiveOrdersUseCase: ActiveOrderEventsProvider,
    val cancelAllActiveOrderUseCase: AccountProvider,
    val getMarketUseCase: MarketListProvider,
    val cancelOrderUseCase: WalletProvider
) :
    OrdersFilterViewModel() {
    var orders: List<Orders> = listOf()

    private val completedOrdersFlow: MutableStateFlow<List<Order>> = MutableStateFlow(
        listOf()
    )
    private val activeOrdersFlow: MutableStateFlow<List<Order>> = MutableStateFlow(
        listOf()
    )
    var markets: MutableLiveData<List<Market>> = MutableLiveData()
    var selectedTab: MutableLiveData<Int> = MutableLiveData(0)

    val cancelAllResult = MutableLiveData<ApiResult<Unit>>()
    val activeOrdersState: MutableLiveData<OrdersState> = MutableLiveData()
    val activeOrdersResult: MutableLiveData<Result<List<Order>>> = MutableLiveData(Result.Empty())
    val completedOrders: MutableLiveData<List<Order>> = MutableLiveData()
    val completedOrdersResult: MutableLiveData<Result<List<Order>>> = MutableLiveData(Result.Empty())

    val initialOrdersResult: MutableStateFlow<Result<List<Order>>> = MutableStateFlow(Result.Empty())
    val ordersState: MutableStateFlow<Result<List<Order>>> = MutableStateFlow(Result.Empty())
    val updatedOrder: MutableStateFlow<Order?> = MutableStateFlow(null)
    val insertedOrder: MutableStateFlow<Order?> = MutableStateFlow(null)
    val canceledOrder: MutableStateFlow<Order?> = MutableStateFlow(null)
    val dateRange = MutableLiveData<Pair<ApiResult<Unit>, Int>>()

    enum class ListType {
        COMPLETED_ORDER, ACTIVE_ORDER
    }

    init {
        viewModelScope.launch {
            applyFiltersEvents.collect { filterOrderList() }  // the lists show what the sheet's applied filters let through
        }
    }

    /**
     * Runs the side, crypto, market type, order type and date filters in turn. An empty input
     * gives an empty list.
     */
    fun filterOrders(orderList: List<Order>): List<Order> {

        val res = orderList.asSequence()
            .filter { order -> market.let { it == null || it.name == order.market } }  // a one-market view (the trade screen) shows only its market's
            .filter {
                // Any selected id other than buy or sell compares side with null.
                if (orderSideFilter.value != R.id.order_side_all) {
                    it.side == when (orderSideFilter.value) {
                        R.id.order_side_buy -> "buy"
                        R.id.order_side_sell -> "sell"
                        else -> null
                    }
                } else true
            }
            .filter { order ->
                cryptoFilter.value?.let {
                    it == order.market.baseCurrency()
                } ?: true
            }
            .filter { order ->
                // Market type filter ids are the hash codes of the market type names.
                if (marketTypeFilter.value != R.id.market_type_all) {
                    order.market.quoteCurrency() == when (marketTypeFilter.value) {
                        // Only the first two entries of withdrawCurrencies are recognised. Any
                        // other selected id compares against null.
                        withdrawCurrencies[0].hashCode() -> withdrawCurrencies[0]
                        withdrawCurrencies[1].hashCode() -> withdrawCurrencies[1]
                        else -> null
                    }
                } else true
            }
            .filter { order ->
                if (orderTypeFilter.value != R.id.order_type_all) {
                    order.type == when (orderTypeFilter.value) {
                        R.id.order_type_limit_order -> OrderType.Limit.rawValue
                        R.id.order_type_market_order -> OrderType.Market.rawValue
                        else -> null
                    }
                } else true
            }
            .filter {
                // Applies only when a date range is set. finishedAt must fall strictly between
                // first and second, both epoch millis, so with a range of (1000, 5000) an order
                // finished at 5000 is dropped. Orders with no finishedAt fail any set range.
                val dateTimReg =
                    dateRangeFilter.value?.let { date ->
                        it.finishedAt?.before(Date(date.second)) ?: false && it.finishedAt?.after(
                            Date(date.first)
                        ) ?: false
                    }
                dateTimReg ?: true
            }
            .sortedByDescending { it.finishedAt }
            .toList()
        return res;

    }

    fun getActiveOrders() {
        activeOrdersState.value = OrdersState.Loading.INSTANCE

        viewModelScope.launch {
            // collectLatest cancels the handler for an event still in progress when a newer event
            // arrives.
            getActiveOrdersUseCase.activeOrderEvents().collectLatest { event ->
                // The server's "update" of an order (a cancelled one comes as "cancel"): it leaves the active orders that
                // cancelOrder, the filters and the list read; a cancelled one's row leaves the list with it
                if (event.event == "update" || event.event == "cancel") event.order?.let { o -> orders = orders.map { it.copy(pendingOrders = it.pendingOrders.filter { p -> p.id != o.id }) } }
                when (event.event) {
                    "cancel" -> {
                        updatedOrder.value = event.order  // its row leaves the list as a changed order's does (orderChanged)
                        canceledOrder.value = event.order
                    }
                    "insert" -> {
                        event.order?.let { orders = listOf(Orders(it.market, listOf(it), listOf())) + orders }  // kept where cancelOrder and the filters read, newest first
                        if (market.let { it != null && it.name != event.order?.market }) return@collectLatest
                        insertedOrder.value = event.order
                    }
                    "read" -> {
                        event.orders
                    }
                    "update" -> {
                        updatedOrder.value = event.order
                    }
                    "init" -> {
                        event.orders?.let { orders = it }  // what cancelOrder and the filters read
                        // Flattens pendingOrders from every Orders entry before filtering. If
                        // event.orders is null, initialOrdersResult keeps its previous value.
                        val temp = event.orders?.map { it.pendingOrders }?.flatten()?.let {
                            filterOrders(it)
                        }
                        temp?.let {
                            // An empty filtered list is published as Loading, not Empty.
                            if (it.isEmpty()) {
                                initialOrdersResult.value = Result.Loading()
                            } else {
                                initialOrdersResult.value = Result.Success(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The observer is tied to the owner's lifecycle; it follows the filtered orders (completedOrders).
     */
    fun observeOrders(lifecycle: LifecycleOwner, type: ListType) {
        completedOrders.observe(
            lifecycle,
            Observer {
                if (it != null) {
                    when (type) {
                        ListType.ACTIVE_ORDER -> {
                            // The incoming list is reversed before it is published.
                            activeOrdersFlow.value = it.reversed()
                        }
                        ListType.COMPLETED_ORDER -> {
                            completedOrdersFlow.value = it.reversed()
                            activeOrdersFlow.value = it.reversed()
                        }
                    }

                } else {
                    // Null data clears only the flow for the given list type.
                    when (type) {
                        ListType.ACTIVE_ORDER -> activeOrdersFlow.value = emptyList()
                        ListType.COMPLETED_ORDER -> completedOrdersFlow.value = emptyList()
                    }
                }
            })
    }

    /**
     * Runs in GlobalScope on the main thread, so it is not cancelled with viewModelScope and reaches
     * the server before a subscribe made after it (subscribes are sent from the main thread too).
     * Failures are logged and not rethrown.
     */
    fun unsubscribeOrders() =
        GlobalScope.launch(Dispatchers.Main.immediate) {
            try {
                Client.ORDER.unsubscribe(
                    websocketClient,
                    emptyMap()
                )
            } catch (gone: Exception) {
                Timber.e("SentryLog: MyOrderViewModel.unsubscribeOrders", gone)
            }
        }


    /**
     * Each result passes through Empty before its final value. The same filter runs once for every
     * flow and LiveData set here.
     */
    fun filterOrderList() =
        viewModelScope.launch {
            activeOrdersResult.value = Result.Empty()
            filterOrders(orders.map { it.pendingOrders }.flatten()).let {
                if (it.isEmpty()) {
                    // As with the init event, an empty filtered list is reported as Loading.
                    activeOrdersResult.value = Result.Loading()
                } else {
                    activeOrdersResult.value = Result.Success(it)
                    completedOrders.value = it
                }
            }
            completedOrdersFlow.value = filterOrders(orders.map { it.pendingOrders }.flatten())

            completedOrdersResult.value = Result.Empty()
            filterOrders(orders.map { it.pendingOrders }.flatten()).let {
                if (it.isEmpty()) {
                    completedOrdersResult.value = Result.Loading()
                } else {
                    completedOrdersResult.value = Result.Success(it)
                }
            }
            activeOrdersFlow.value = filterOrders(orders.map { it.pendingOrders }.flatten())
            activeOrdersResult.value?.let { initialOrdersResult.value = it }  // what the active list shows
            updateState()  // and the completed list
        }


    // The market a single-market view narrows the completed orders to; null shows every market.
    var currentMarketName: String? = null
    var lastMarketName: String? = null

    fun setCurrentMarket(name: String) {
        currentMarketName = name
        updateState()
    }

    fun setLastMarket(name: String) {
        lastMarketName = name
    }

    /** Publishes the filtered completed orders of the current market (of all markets when none). */
    fun updateState() {
        ordersState.value = Result.Success(filterOrders(orders.map { it.finishedOrders }.flatten())
            .filter { currentMarketName == null || it.market == currentMarketName })
    }

    // The market the active orders are narrowed to, its place in the market list and the shown count.
    var market: Market? = null
        // Set (ActiveOrderListFragment) after a market lookup, so maybe after the first init event: its orders are narrowed again
        set(value) { field = value; if (orders.isNotEmpty()) filterOrders(orders.flatMap { it.pendingOrders }).let { initialOrdersResult.value = if (it.isEmpty()) Result.Loading() else Result.Success(it) } }
    var marketIndex: Int = -1
    val activeOrderCount = MutableLiveData(0)
    val currencyCacheUseCase get() = useCurrencyUseCase

    fun fetchMarkets() = viewModelScope.launch { markets.value = getMarketUseCase.fetchMarkets() }

    suspend fun getMarketByName(name: String) = getMarketUseCase.fetchMarkets()?.find { it.name == name }

    suspend fun getMarketIndexByName(name: String) = getMarketUseCase.fetchMarkets()?.indexOfFirst { it.name == name } ?: -1

    /** Cancels the pending order with this id; the result is posted as CancelOrderContinuation does. */
    fun cancelOrder(orderId: Long) {
        val pending = orders.flatMap { it.pendingOrders }
        val position = pending.indexOfFirst { it.id == orderId }
        if (position < 0) return
        viewModelScope.launch { CancelOrderContinuation(this@MyOrderViewModel, pending[position], position) }
    }

    fun subscribeForActiveOrders() {
        viewModelScope.launch {
            orderSubscription.apply {
                Client.ORDER.subscribe(
                    websocketClient,
                    userSettings.jwtToken,
                    null
                )
            }
        }
    }

    // A tab switch drops every filter (app/myorders/tasks/TabSelectionListener)
    fun resetFilters() = clearFilters()
    fun refresh() = subscribeForActiveOrders()   // the orders screen, when the socket opens again
}
