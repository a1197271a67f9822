/*
 * Holds the dashboard screen's state as LiveData and starts its loads. Building the model launches
 * a market fetch, a currency refresh and a user load in viewModelScope, and loadMarkets later
 * fetches markets only while none are held. updateSwapAmount turns an entered amount into a target
 * amount through the tickers held in sourcePrice and targetPrice. publishUserDetails merges the
 * loaded user and evidence into userDetails, which ends the loading state in dataState. Many
 * fields are second names for the same LiveData objects, so a value posted under one name is seen
 * under the other, and clearing the model unsubscribes from orders.
 */
package io.nordadex.stadroid.dashboard.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.ui.Event
import androidx.lifecycle.viewModelScope
import profile.settings.AuthStateViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import extensions.humanizedSwapStep
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.websocket.StemeraldV2WebsocketClient
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.profile.data.model.Evidence
import io.nordadex.stadroid.profile.data.model.User
import io.nordadex.stadroid.util.UserSettings
import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import io.nordadex.stadroid.wallet.data.model.Price
import io.nordadex.stadroid.wallet.data.model.TradeVolumeModel
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.data.provider.AccountProvider
import app.data.provider.ActiveOrderEventsProvider
import app.data.provider.MarketListProvider
import app.data.provider.MarketListResultProvider
import app.data.provider.WalletProvider
import data.repo.SourceWrapper
import app.usecase.ActivityHolder
import app.usecase.UserFetcher
import app.usecase.UserLoader
import app.usecase.UserProfileLoader
import app.wallet.usecase.BalanceUseCase
import app.wallet.usecase.CurrencyCacheUseCase
import app.wallet.usecase.OrderUseCase
import app.wallet.usecase.SettingsUseCase
import app.wallet.usecase.TransferUseCase
import app.observers2.refreshCurrencies
import app.observers2.unsubscribeOrders

/**
 * Every dependency comes from Hilt and stays public, while settings goes only to
 * AuthStateViewModel instead of being kept as a property here.
 */
@HiltViewModel
class DashboardViewModel @Inject constructor(
    @JvmField
    val useCurrencyUseCase: CurrencyCacheUseCase,
    val getMeUseCase: UserProfileLoader,
    val balanceOverViewUseCase: BalanceUseCase,
    val priceListUseCase: OrderUseCase,
    val refreshMarketsUseCase: MarketListResultProvider,
    val marketsUseCase: MarketListProvider,
    val subscribeActiveUserUseCase: SourceWrapper,
    @JvmField val getActiveOrdersUseCase: ActiveOrderEventsProvider,
    val cancelAllActiveOrderUseCase: AccountProvider,
    val cancelOrderUseCase: WalletProvider,
    val getTradeVolumeUseCase: SettingsUseCase,
    val getMyEvidencesUseCase: ActivityHolder,
    val websocketClient: StemeraldV2WebsocketClient,
    val refreshCurrenciesUseCase: TransferUseCase,
    val refreshMeUseCase: UserLoader,
    val meUseCase: UserFetcher,
    settings: UserSettings
) : AuthStateViewModel(settings) {

    var subscriptionResult = MutableLiveData<Event<Unit>>()
    var userResult = MutableLiveData<Event<Unit>>()
    var currencyRefreshResult = MutableLiveData<Event<Unit>>()
    var marketRefreshResult = MutableLiveData<Event<Unit>>()

    var tradeResult = MutableLiveData<Event<Unit>>()
    var cancelAllOrdersResult = MutableLiveData<Event<Unit>>()
    var activeOrdersResult = MutableLiveData<Event<Unit>>()
    // The header's quick-access events: each is the event one of its buttons posts (DashboardBindingImpl, quick_access_section)
    val withdrawFiatNavigator get() = currencyRefreshResult
    val fiatDepositNavigator get() = userResult
    val dashboardSignupHandler get() = subscriptionResult  // the one button the binding shows only while signed out
    val inviteFriendsNavigator get() = marketRefreshResult
    val loginRedirectHandler get() = tradeResult
    val liveChatClickHandler get() = cancelAllOrdersResult
    val charityNavigator get() = activeOrdersResult

    @JvmField val userIdLiveData: MutableLiveData<Event<Long>> = MutableLiveData()
    @JvmField val apiResultUnit = MutableLiveData<Event<ApiResult<Unit>>>()

    /**
     * Only publishUserDetails sets this, with pairs of a field name and its value. Because
     * dataState's source sets false on every emission, the first list ends loading for good.
     */
    val userDetails = androidx.lifecycle.MediatorLiveData<List<Pair<String, String>>>()
    /** Loading (true) until the user details the live chat reads are published. */
    val dataState: LiveData<Boolean> = androidx.lifecycle.MediatorLiveData(true).apply { addSource(userDetails) { value = false } }

    @JvmField
    var markets = MutableLiveData<List<Market>>()

    var user = MutableLiveData<User>()
    var refreshedUser = MutableLiveData<User>()

    var evidence = MutableLiveData<ApiResult.Success<Evidence>>()

    @JvmField var balanceOverviews: LiveData<List<BalanceOverview>> = MutableLiveData(emptyList())
    @JvmField
    val hideSmallBalances = settings.isPortfolioEnabled()

    /**
     * asLiveData collects the repository's prices flow only while this LiveData has an active
     * observer.
     */
    val priceLiveData = priceListUseCase.repository.prices.asLiveData()
    /**
     * Both prices must be set before updateSwapAmount can give a non-null amount, and their
     * tickers are the two rates it converts through.
     */
    val sourcePrice = MutableLiveData<Price?>()
    val targetPrice = MutableLiveData<Price?>()
    @JvmField
    var lastAmount = BigDecimal.ZERO

    /**
     * Each load runs in its own coroutine, so a slow one does not delay the others, and all are
     * cancelled with viewModelScope.
     */
    init {
        // reads the current value; the result is not used
        priceListUseCase.repository.prices.asLiveData().value

        viewModelScope.launch { refreshMarketsUseCase.fetchMarketsResult() }
        viewModelScope.launch { refreshCurrencies(this@DashboardViewModel) }
        viewModelScope.launch { refreshMeUseCase.loadUser() }
    }

    val cancelOrderOutcome =
        MutableLiveData<Pair<ApiResult<Unit>, Int>>()

    @JvmField
    val tradeVolume = MutableLiveData<ApiResult<TradeVolumeModel>>()
    val swapAmountLive = MutableLiveData<BigDecimal?>()

    /**
     * Rounds the amount to the swap step, then converts it through the source and target tickers
     * and shifts it by the difference of the two currencies' normalization scales. The result is
     * published in swapAmountLive, which the header shows as dashboardState.
     */
    fun updateSwapAmount(amount: BigDecimal) {

        // Without a USDT currency in the cache, the step falls back to 1, so amounts round to
        // whole units.
        val swapInputStep = useCurrencyUseCase.findCurrency("USDT")?.let { humanizedSwapStep(it) } ?: BigDecimal.ONE
        // rounds the amount to a multiple of the swap step
        val roundedTargetAmount = amount
            .divide(swapInputStep, 0, RoundingMode.HALF_EVEN)
            .multiply(swapInputStep)

        // A zero amount is published as is, before the prices are checked.
        if (amount == BigDecimal.ZERO) {
            swapAmountLive.value = amount
            return
        }

        // Without both prices, the published amount is cleared to null.
        if (sourcePrice.value == null || targetPrice.value == null) {
            swapAmountLive.value = null
            return
        }

        val sourceToTether = sourcePrice.value!!.ticker
        val tetherToTarget = targetPrice.value!!.ticker

        val sourceCurrency = useCurrencyUseCase.findCurrency(sourcePrice.value!!.currencySymbol)
        val targetCurrency = useCurrencyUseCase.findCurrency(targetPrice.value!!.currencySymbol)

        // The quotient keeps the scale of the product. For example, 12.5 × 2 = 25.0, and 25.0 / 4
        // = 6.25, which rounds half-even to 6.2. With source scale 8 and target scale 6 it shifts
        // by 2, giving 620. An unknown target currency means no shift, and an unknown source
        // counts as scale 0.
        swapAmountLive.value =
            roundedTargetAmount.multiply(sourceToTether).divide(tetherToTarget, RoundingMode.HALF_EVEN)
                .scaleByPowerOfTen(
                    targetCurrency?.normalizationScale?.let { (sourceCurrency?.normalizationScale ?: 0) - it } ?: 0
                )

    }

    /**
     * viewModelScope is cancelled when the model is cleared, so the unsubscribe is launched in
     * GlobalScope to run past the model's end.
     */
    override fun onCleared() {
        GlobalScope.launch {
            unsubscribeOrders(this@DashboardViewModel)
        }
    }

    companion object {
        /**
         * This does nothing until both user and evidence are loaded, so it can be called after
         * either load and publishes only once both exist.
         */
        @JvmStatic
        public fun publishUserDetails(model: DashboardViewModel) {
            if (model.user.value == null || model.evidence.value == null) return
            val evidence = model.evidence.value!!
            val user = model.user.value!!

            val details = mutableListOf<Pair<String, String>>()
            // A missing name part is left out of the published name.
            if (evidence.response.firstName != null || evidence.response.lastName != null) {
                details.add("name" to listOfNotNull(evidence.response.firstName, evidence.response.lastName).joinToString(" "))
            }

            user.email?.let { details.add("email" to it) }
            user.phone?.let { details.add("phone" to it) }
            // userId is always added, so a published list is never empty.
            details.add("userId" to user.id.toString())

            // This uses setValue, so the call must run on the main thread.
            model.userDetails.value = details.toList()
        }
    }

    // The names the dashboard screens use: the header starts its loads on the login state, and
    // the market lists follow the loaded markets.
    val walletDetails: LiveData<Boolean> get() = isLoggedIn
    val marketsResult: LiveData<List<Market>> get() = markets
    fun loadDashboard() = loadMarkets()

    /**
     * When markets already holds a non-empty list, nothing is fetched, so repeated calls from
     * loadDashboard cost nothing.
     */
    fun loadMarkets() = viewModelScope.launch {
        if (!markets.value.isNullOrEmpty())
            return@launch

        // A null result leaves markets unchanged and starts the same result fetch that init
        // starts.
        marketsUseCase.fetchMarkets()?.let {
            markets.value = it
        } ?: viewModelScope.launch { refreshMarketsUseCase.fetchMarketsResult() }
    }
    // Read by DashboardBindingImpl: true shows the total-assets header and the signed-in sections, false the sign-up button; its click events
    @JvmField val balanceHidden = isLoggedIn
    @JvmField val clickSubscribeEvent = subscriptionResult
    @JvmField val clickUserEvent = userResult
    @JvmField val refreshCurrencyEvent = currencyRefreshResult
    @JvmField val refreshMarketEvent = marketRefreshResult
    @JvmField val clickTradeEvent = tradeResult
    @JvmField val clickAllCancelEvent = cancelAllOrdersResult
    @JvmField val clickCancelEvent = activeOrdersResult
    @JvmField val preferences = userSettings
    @JvmField val userLevelState: LiveData<User> = refreshedUser     // the header's user level / verification rows (GetUserLevelCoroutine fills it)
    @JvmField val eventState = tradeVolume
    /**
     * This is the same object that updateSwapAmount writes, exposed read-only.
     */
    @JvmField val dashboardState: LiveData<BigDecimal?> = swapAmountLive    // the header's trade volume row
}
