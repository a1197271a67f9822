/*
 * Gathers a user's wallet state for the wallet, portfolio and dashboard screens and publishes it
 * as LiveData and flows, under the names each binding reads. getAssets wires three combined
 * balance streams, valued in the main cryptocurrency, in USDT and in the main fiat. Their sums
 * feed the header texts, the total balance and the day's profit-and-loss figures. getWalletItems
 * builds the ordered, searchable asset list from prices, balances and the search text.
 * initBalanceOverviews fills zero balances once both currencies and networks are loaded. Many
 * public fields alias the same few sources, so one assignment reaches several screens.
 */
package io.nordadex.stadroid.wallet.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import app.ui.Event
import androidx.lifecycle.viewModelScope
import app.ui3.BalanceListMapper
import app.ui3.getCoinName
import app.ui3.AvailabilityFilter
import app.ui3.combineBalancesAll
import app.ui3.convertBalance
import app.ui3.formatAmount
import app.banking.ui.stripTrailingZeros
import extensions.normalizeSearchText
import extensions.sortCurrencies
import app.wallet.totalWalletBalance
import profile.settings.AuthStateViewModel
import app.util.AppHelpers
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.CombinedLiveData
import io.nordadex.stadroid.data.isCurrencySupported
import io.nordadex.stadroid.data.isNewCurrency
import io.nordadex.stadroid.util.UserSettings
import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import io.nordadex.stadroid.wallet.data.model.CryptoFinancialModel
import io.nordadex.stadroid.wallet.data.model.CryptocurrencyNetwork
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.data.model.ProfitAndLost
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import views.ViewUtils.isPersianLocale
import app.ext.ContextHolder
import retrofit2.HttpException
import app.wallet.usecase.BalanceUseCase
import app.wallet.usecase.CurrencyCacheUseCase
import app.wallet.usecase.CurrencyListUseCase
import app.wallet.usecase.CurrencyLookupUseCase
import app.wallet.usecase.FeeUseCase
import app.wallet.repository.getAllCryptocurrencyNetworksCoroutine
import app.wallet.usecase.FinancialModelUseCase
import app.wallet.usecase.OrderUseCase
import app.wallet.usecase.PriceUseCase
import app.wallet.usecase.ProfileUseCase
import app.wallet.usecase.TickerUseCase

/**
 * userSettings and isLoggedIn, used throughout, belong to AuthStateViewModel, which is built from
 * settings.
 */
class WalletViewModel(
    private val useCurrencyUseCase: CurrencyCacheUseCase,
    private val getBalanceOverViewUseCase: BalanceUseCase,
    private val currencyListUseCase: CurrencyListUseCase,
    private val allCryptocurrencyNetworksUseCase: FeeUseCase,
    private val refreshPricesUseCase: TickerUseCase,
    private val loadPriceFromDbUseCase: ProfileUseCase,
    private val priceListUseCase: OrderUseCase,
    private val profitAndLostUseCase: PriceUseCase,
    val getCurrencyUseCase: CurrencyLookupUseCase,
    val getRemainBalanceUseCase: FinancialModelUseCase,
    settings: UserSettings,
    private val resourcesProvider: ContextHolder
) : AuthStateViewModel(settings) {
    var searchQuery: MutableLiveData<String> = MutableLiveData()
    var assetNameFilter: MutableLiveData<String> = MutableLiveData()
    var networkFilter: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts at "IRR" until getAssets sets the main fiat; title, screenTitle, totalQuoteText and
     * fiatCurrency all follow it.
     */
    var selectedSymbol: MutableLiveData<String> = MutableLiveData("IRR")
    val balanceOverviewResult = MutableLiveData<Event<Unit>>()
    val isLoadingBalance = MutableLiveData(false)
    private val isLoadingAssets = MutableLiveData(false)
    private val isLoadingNetworks = MutableLiveData(false)
    /**
     * isLoadingAny draws on all three loading flags and isLoadingAssetsOrBalance on balance and
     * assets; the show and state fields below are views of these two.
     */
    val isLoadingAny = AppHelpers.mergeLiveData(isLoadingBalance, isLoadingAssets, isLoadingNetworks)
    val isLoadingAssetsOrBalance = AppHelpers.mergeLiveData(isLoadingBalance, isLoadingAssets)

    val isBalanceHidden = MutableLiveData(false)
    /**
     * getWalletItems replaces this reference rather than emitting into it, so a collector that
     * read balanceOverviews before that call keeps the flow holding null.
     */
    private var _walletItemsFlow: Flow<List<Pair<BalanceOverview, BigDecimal>>?> =
        MutableStateFlow(null)
    /**
     * Holds the search text that getWalletItems combines with balances. search and searchText are
     * this same flow, and clearSearch's empty string disables filtering just as null does.
     */
    val walletItemsState = MutableStateFlow<String?>(null)
    private var _balanceHiddenState = MutableStateFlow(false)
    private val _totalBalance = MutableLiveData<BigDecimal>()
    val isRefreshing = MutableLiveData(false)
    // Read by the wallet screen and its binding (fragment_wallet, layout_total_assets)
    @JvmField val totalBalance: LiveData<BigDecimal> = _totalBalance
    @JvmField val totalAsset: LiveData<BigDecimal> = _totalBalance
    @JvmField val accountBalance: LiveData<BigDecimal> = _totalBalance
    @JvmField val totalAssetsText: LiveData<String> = _totalBalance.map { "${it.formatAmount(getCurrency(getBaseCurrency())).stripTrailingZeros()} ${getBaseCurrency()}" }  // as the Wallet tab's total (ObserverDispatcher 14)
    /**
     * The total divided by ten, unformatted: 12500 gives "1250" and 12345 gives "1234.5".
     */
    @JvmField val totalAssetsInToman: LiveData<String> = _totalBalance.map { it.divide(BigDecimal.TEN).toPlainString() }
    @JvmField val change = MutableLiveData<String>()
    @JvmField val changePercentage = MutableLiveData<String>()
    @JvmField val networkProfit: LiveData<String> = change
    // The day's profit-and-loss result, and the overall percentage ProfitLossCalculator (app/wallet/ui) works out of it
    @JvmField val profitAndLoss = MutableLiveData<ApiResult<List<ProfitAndLost>>>()
    @JvmField val pnlPercentage = MutableLiveData<BigDecimal>()
    @JvmField val pnlPercentageLoaded = MutableLiveData(false)
    @JvmField val pnlNavigationEvent = MutableLiveData<Event<Unit>>()
    @JvmField val refreshEvent = MutableLiveData<Event<Unit>>()
    @JvmField val screenTitle: LiveData<String> = selectedSymbol    // the total-assets header shows its coin name (TotalBalanceBinding: getCoinName(title))
    @JvmField val isAuthenticated: LiveData<Boolean> = isLoggedIn
    @JvmField val showActionButton: LiveData<Boolean> = isLoggedIn
    @JvmField val showAssetsLoading: LiveData<Boolean> = isLoadingAssetsOrBalance
    @JvmField val showWalletsLoading: LiveData<Boolean> = isLoadingAny
    /**
     * True while the balance is not hidden.
     */
    @JvmField val showTotalAssets: LiveData<Boolean> = isBalanceHidden.map { !it }
    @JvmField var headerExpanded = false
    @JvmField val search: MutableStateFlow<String?> = walletItemsState
    /**
     * controller, currencyRepository, preferences, currencyProvider, userPreferences and
     * repository are all this view model, so bindings reach its members through those names.
     */
    @JvmField val controller = this
    fun clearSearch() { search.value = "" }
    // The loading flag and search text the wallet's search helpers (app/wallet/ui) set
    val isLoading get() = isLoadingBalance
    val searchText get() = search
    // Read by the portfolio screen's total-assets view (TelreNexFragment)
    @JvmField val totalBalanceText: LiveData<String> = totalAssetsText
    @JvmField val totalQuoteText: LiveData<String> = selectedSymbol
    @JvmField val availableText = MutableLiveData<String>()
    @JvmField val frozenText = MutableLiveData<String>()
    /**
     * The inverse of the merged balance-and-assets loading flag.
     */
    @JvmField val balanceState: LiveData<Boolean> = isLoadingAssetsOrBalance.map { !it }
    /**
     * getTotalBalance, refresh, loadBalances and refreshAccount all run getAssets; getBalances and
     * its aliases run getWalletItems.
     */
    fun getTotalBalance() = getAssets()
    val balanceOverviews get() = _walletItemsFlow
    fun getBalances() = getWalletItems()
    @JvmField val currencyRepository = this
    @JvmField val preferences = this
    fun getCurrency(symbol: String) = useCurrencyUseCase.getUseCurrency(symbol)
    fun getBaseCurrency() = userSettings.getCryptocurrencyMainFiat()
    // The total's text and whether it can be shown, as the merged observers (ObserverDispatcher 14, StateObserver 13) publish them
    @JvmField val totalBalanceLabel = MutableLiveData<String>()
    @JvmField val hasValidBalance = MutableLiveData<Boolean>()
    // The same, under the names NewTelreNexFragment and its loaders use (the total-assets view's
    // arguments in its order)
    @JvmField val currencyProvider = this
    @JvmField val userPreferences = this
    fun getCurrencySymbol() = getBaseCurrency()
    @JvmName("loadBalanceOverviews")
    fun getBalanceOverviews() = getBalances()
    fun refresh() = getAssets()
    @JvmField val balanceText = totalBalanceText
    @JvmField val equivalentBalanceText = totalQuoteText
    @JvmField val balanceUnitText = availableText
    @JvmField val equivalentUnitText = frozenText
    @JvmField val balanceHidden = balanceState
    val httpError = MutableLiveData<HttpException>()
    @JvmField
    var selectedCurrency = MutableLiveData<Currency>()
    @JvmField
    var currencies = MutableLiveData<List<Currency>>()
    var cryptocurrencyNetworks = MutableLiveData<List<CryptocurrencyNetwork>>()
    /**
     * Pairs a balance list with the networks. initBalanceOverviews sets it, graphItems and
     * walletGraphItems read its first half, and networks exposes the whole pair.
     */
    val balanceAndNetworks =
        MediatorLiveData<Pair<List<Pair<BalanceOverview, BigDecimal>>, List<CryptocurrencyNetwork>>>()
    @JvmField val graphItems: LiveData<List<Pair<BalanceOverview, BigDecimal>>> = balanceAndNetworks.map { it.first }
    @JvmField val walletGraphItems: LiveData<List<Pair<BalanceOverview, BigDecimal>>> = graphItems
    /**
     * Each call launches a coroutine that registers its streams through observeKept, so a repeated
     * call swaps out the previous observers instead of stacking them. Within that coroutine,
     * stream setup, selectedSymbol, selectedCurrency and the day-change load happen in that order.
     * The streams' first sums may arrive before or after the profit-and-loss answer.
     */
    fun getAssets() {
        viewModelScope.launch {
            // load the stored prices and refresh them when none are stored
            val prices = loadPriceFromDbUseCase.loadPriceListFromDbIO()
            if (prices.isEmpty()) {
                refreshPricesUseCase.refreshPrices()
            }

            isLoadingBalance.value = false
            isLoadingAssets.value = false
            isLoadingNetworks.value = false

            // Target symbol for the second stream, whose sum feeds availableText and the saved
            // wallet total.
            val usdtSymbol = "USDT"

            // call balance observer
            combineBalancesAll(
                currencyListUseCase.fetchCurrencies(),
                userSettings.getCryptocurrencyMainSymbol() ?: "",
                useCurrencyUseCase::getUseCurrency,
                priceListUseCase.repository.prices.asLiveData(),
                getBalanceOverViewUseCase.observeBalanceOverviews()
            ).observeKept(0) {
                // Each emission gives the total in the main cryptocurrency and reruns the default
                // balance setup.
                frozenText.value = it.sumOf { b -> b.second }.toPlainString()
                // initBalanceOverviews changes nothing once balanceAndNetworks holds a non-empty
                // list, so reruns after the first fill leave it as it is.
                initBalanceOverviews(this@WalletViewModel)
            }


            // call balance observer
            combineBalancesAll(
                currencyListUseCase.fetchCurrencies(),
                usdtSymbol,
                useCurrencyUseCase::getUseCurrency,
                priceListUseCase.repository.prices.asLiveData(),
                getBalanceOverViewUseCase.observeBalanceOverviews()
            ).observeKept(1) { balances ->
                userSettings.totalWalletBalance = balances.sumOf { it.second }
                // Example: values of 10.5 and 4.5 sum to "15.0", which assetsState shows as "≈
                // 15.0 USDT".
                availableText.value = balances.sumOf { it.second }.toPlainString()
            }


            // Third stream, valued in the main fiat. Its sum becomes _totalBalance, which every
            // total alias and the day change read.
            combineBalancesAll(
                currencyListUseCase.fetchCurrencies(),
                userSettings.getCryptocurrencyMainFiat(),
                useCurrencyUseCase::getUseCurrency,
                priceListUseCase.repository.prices.asLiveData(),
                getBalanceOverViewUseCase.observeBalanceOverviews()
            ).observeKept(2) { balances ->
                _totalBalance.value = balances.sumOf { it.second }
                // the day change follows the total (the profit-and-loss answer may come before the balances are in); when coins
                // came or went (a deposit, a withdrawal) the answer is loaded again, so that its inputs and outputs count them
                val amounts = balances.map { it.first.assetName to it.first.available + it.first.freeze }
                // Example: BTC with 1 available and 0.5 frozen records ("BTC", 1.5). A deposit
                // making that 2.5 changes the list, so the answer is reloaded. A price move keeps
                // the list equal and only reruns setProfitAndLoss with the new total at the
                // earlier prices. On the first emission there is no snapshot, and nothing happens
                // if no day change has loaded yet. Lists compare element by element, so order and
                // each BigDecimal's scale count.
                if (pnlAmounts != null && pnlAmounts != amounts) loadDayChange(userSettings.getCryptocurrencyMainFiat())
                else pnlPrices?.let { prices -> (profitAndLoss.value as? ApiResult.Success)?.response?.let { setProfitAndLoss(it, prices) } }
                // Saved after the comparison, so the next emission is compared against this one.
                pnlAmounts = amounts
                // the total's text in the main fiat, formatted (or marked not available) for the Wallet tab
                app.ui.observers.ObserverDispatcher(this@WalletViewModel, 14).onChanged(balances)
            }

            // Set right after registering the observers, possibly before any of them has emitted.
            selectedSymbol.setValue(userSettings.getCryptocurrencyMainFiat())



            // Awaited within the same coroutine, so the day-change load below starts only after
            // this lookup returns.
            selectedCurrency.value =
                getCurrencyUseCase.fetchCurrency(userSettings.getCryptocurrencyMainFiat())

            val mainFiat = userSettings.getCryptocurrencyMainFiat()
            // Starts the first profit-and-loss load; the third stream reloads it when coin amounts
            // change.
            loadDayChange(mainFiat)

        }

    }

    private var pnlPrices: List<io.nordadex.stadroid.wallet.data.model.Price>? = null  // the prices the day change was valued at
    private var pnlAmounts: List<Pair<String, BigDecimal>>? = null  // the coin amounts the total last held
    /**
     * Holds the running day-change load so that a newer call can cancel it.
     */
    private var pnlLoad: kotlinx.coroutines.Job? = null

    // The three balance observers getAssets adds, one a slot: each call removes the one it replaces, and onCleared the last
    private val balanceObservers = arrayOfNulls<() -> Unit>(3)
    /**
     * Observers added with observeForever are tied to no lifecycle, so each one must be removed by
     * hand; the slot keeps its removal. slot must be 0 to 2, the array's size. For example, a
     * second getAssets call removes slot 2's old observer before adding the new one.
     */
    private fun <T> LiveData<T>.observeKept(slot: Int, observer: Observer<T>) {
        balanceObservers[slot]?.invoke()
        observeForever(observer)
        balanceObservers[slot] = { removeObserver(observer) }
    }
    /**
     * Removes the kept observers when the view model is cleared, so the combined streams stop
     * calling into it.
     */
    override fun onCleared() = balanceObservers.forEach { it?.invoke() }

    // the day's profit-and-loss answer (the last load's answer wins), and the change worked out of it
    private fun loadDayChange(mainFiat: String) {
        // Cancelling the earlier job keeps an answer that has not arrived yet from overwriting a
        // newer one.
        pnlLoad?.cancel()
        // Every outcome is posted to profitAndLoss. Only a Success with a response loads the
        // stored prices, keeps them in pnlPrices for later recomputes, and works out the change.
        pnlLoad = viewModelScope.launch {
            (profitAndLostUseCase.loadProfitAndLoss(mainFiat).also { profitAndLoss.value = it } as? ApiResult.Success)?.response?.let { setProfitAndLoss(it, loadPriceFromDbUseCase.loadPriceListFromDbIO().also { p -> pnlPrices = p }) }
        }
    }

    // change = balance now - value a day ago - deposits + withdrawals (coin amounts, valued as the total is: in the main
    // fiat at the stored prices); percentage of the value a day ago
    private fun setProfitAndLoss(items: List<ProfitAndLost>, prices: List<io.nordadex.stadroid.wallet.data.model.Price>) {
        // Converts a coin amount into the main fiat at the given prices, as the total is valued.
        fun value(amount: BigDecimal, symbol: String) = amount.convertBalance(getCurrency(symbol), getCurrency(userSettings.getCryptocurrencyMainFiat()), prices)
        // The day-ago value uses each item's own old ticker, not the stored prices.
        val old = items.sumOf { it.oldBalance.multiply(it.oldTicker) }
        // Example: a total of 1200, a day-ago value of 1000, inputs worth 100 and outputs worth 50
        // give 1200 - 1000 - 100 + 50 = 150. The percentage is then 150 * 100 / 1000 = "15.00". A
        // total not yet loaded counts as zero.
        val diff = (_totalBalance.value ?: BigDecimal.ZERO) - old - items.sumOf { value(it.inputs, it.currencySymbol) } + items.sumOf { value(it.outputs, it.currencySymbol) }
        // the percentage first: the change's label reads it when the change is set
        changePercentage.value = if (old.signum() == 0) "0.0" else diff.multiply(BigDecimal(100)).divide(old, 2, java.math.RoundingMode.HALF_UP).toPlainString()
        change.value = diff.formatAmount(getCurrency(userSettings.getCryptocurrencyMainFiat())).stripTrailingZeros()  // as the total is formatted
    }

    /**
     * Publishes Loading at once, then the use case's answer. remainBalance is read as
     * withdrawalLimits, and loadWithdrawalLimits calls this.
     */
    fun getRemainBalance() {
        remainBalance.setValue(ApiResult.Loading)
        viewModelScope.launch {
            remainBalance.setValue(getRemainBalanceUseCase.fetchFinancialModel())
        }
    }

    /**
     * Returns the launched Job; the flow is assigned once the coroutine runs, and nothing is
     * collected here. BalanceListMapper, with AvailabilityFilter.All, turns prices and balances
     * into pairs of balance and main-fiat value, which are then combined with the search text.
     */
    fun getWalletItems() =
        viewModelScope.launch {
            val mainFiat = userSettings.getCryptocurrencyMainFiat()
            val getCurrency = useCurrencyUseCase::getUseCurrency
            val priceList = priceListUseCase.repository.prices.asLiveData()
            val balanceOverview = getBalanceOverViewUseCase.observeBalanceOverviews()
            val balances = CombinedLiveData(
                priceList,
                balanceOverview,
                BalanceListMapper(getCurrency, mainFiat, AvailabilityFilter.All)
            ).asFlow() as Flow<List<Pair<BalanceOverview, BigDecimal>>>
            _walletItemsFlow = combine(balances, walletItemsState) { items, query ->
                val sortedItems = items.sortedByDescending { it.second }.toMutableList()
                // Example with IRR as main fiat: BTC 500, IRR 300, USDT 200, ETH 0 and a new coin
                // NEW 0 sort to BTC, IRR, USDT, ETH, NEW. Moving IRR first and USDT second gives
                // IRR, USDT, BTC, ETH, NEW, and the step below puts NEW before ETH.
                val mainFiatItem = items.firstOrNull {
                    it.first.assetName == userSettings.getCryptocurrencyMainFiat()
                }
                val usdtItem = items.firstOrNull {
                    // The main fiat is matched case-sensitively, USDT in any case.
                    it.first.assetName.lowercase(Locale.getDefault()) == "usdt"
                }
                // the main fiat goes first and USDT second
                if (mainFiatItem != null) {
                    sortedItems.remove(mainFiatItem)
                    sortedItems.add(0, mainFiatItem)
                }
                if (usdtItem != null) {
                    sortedItems.remove(usdtItem)
                    // minOf keeps the index valid: if the removal emptied the list, USDT goes to
                    // index 0.
                    sortedItems.add(minOf(1, sortedItems.size), usdtItem)
                }

                // new currencies without balance go before the first other empty asset
                val emptyNewItems = sortedItems.filter {
                    // Only new currencies valued at zero or below move; a new currency holding
                    // value keeps its sorted place.
                    it.first.assetName.isNewCurrency() && it.second <= BigDecimal.ZERO
                }
                sortedItems.removeAll(emptyNewItems)
                for (item in emptyNewItems) {
                    val index = sortedItems.indexOfFirst {
                        // The main fiat and USDT are skipped, so moved items stay after them even
                        // when those hold nothing. After the first insertion, the first empty
                        // entry is the item just placed, so the moved group ends up reversed. When
                        // no other empty asset exists, the group goes to the end.
                        it.second <= BigDecimal.ZERO &&
                            it.first.assetName != userSettings.getCryptocurrencyMainFiat() &&
                            it.first.assetName.lowercase(Locale.getDefault()) != "usdt"
                    }
                    if (index != -1) {
                        sortedItems.add(index, item)
                    } else {
                        sortedItems.add(item)
                    }
                }

                var result: List<Pair<BalanceOverview, BigDecimal>> = sortedItems
                // Null or empty text returns the ordered list unfiltered.
                if (!query.isNullOrEmpty()) {
                    var searchText: String = query
                    // The !! throws if Application.instance is null.
                    if (isPersianLocale(Application.instance!!)) {
                        // In a Persian locale the text is normalized and its spaces become U+200C
                        // before matching.
                        searchText = normalizeSearchText(searchText).replace(" ", "\u200c")
                    }
                    // Assets with no currency from getUseCurrency drop out of a search. The rest
                    // match case-insensitively on the coin name, the symbol or the currency's
                    // name.
                    result = sortedItems.filter { item ->
                        val currency = useCurrencyUseCase.getUseCurrency(item.first.assetName)
                        currency != null && (
                            getCoinName(currency.symbol, Application.instance!!).contains(searchText, true) ||
                                currency.symbol.contains(searchText, true) ||
                                currency.name?.contains(searchText, true) == true
                            )
                    }
                }
                result
            }
        }

    /**
     * Read once when the view model is built; later setting changes do not reach it.
     */
    val isBalanceHiddenByDefault = settings.isPortfolioEnabled()

    private val remainBalance =
        MutableLiveData<ApiResult<CryptoFinancialModel>>()

    companion object {
        @JvmStatic
        fun initBalanceOverviews(model: WalletViewModel) {
            // Needs the model's currencies and networks both loaded and non-empty, and returns
            // unchanged otherwise. It runs from loadNetworks and on each main-cryptocurrency
            // emission, so the defaults appear once both are in.
            val currencies = model.currencies.value?.sortCurrencies(Application.instance!!)
            val cryptocurrencyNetworks = model.cryptocurrencyNetworks.value
            if (currencies.isNullOrEmpty() || cryptocurrencyNetworks.isNullOrEmpty()) return

            val filteredCurrencies = currencies.filter {
                // Drops every fiat but IRR and any symbol isCurrencySupported rejects. A fiat USD
                // goes; a fiat IRR or a coin stays when supported.
                !(it.type == "fiat" && it.symbol != "IRR") && it.symbol.isCurrencySupported()
            }
            // Each kept currency becomes a zero balance with a zero value, in the order
            // sortCurrencies gave.
            val defaultBalances = filteredCurrencies.map { currency ->
                BalanceOverview(
                    assetName = currency.symbol,
                    available = BigDecimal.ZERO,
                    freeze = BigDecimal.ZERO
                ) to BigDecimal.ZERO
            }
            // Fills the pair only while its balance list is null or empty, so a filled list is
            // never replaced here.
            if (model.balanceAndNetworks.value?.first.isNullOrEmpty()) {
                model.balanceAndNetworks.setValue(Pair(defaultBalances, cryptocurrencyNetworks))
            }
        }
    }
    // Read by DashboardBindingImpl for its total-assets header
    @JvmField val loading = isLoadingAny
    @JvmField val enabled = isLoggedIn
    @JvmField val visible = showTotalAssets
    @JvmField val showActions = showActionButton
    @JvmField val quoteValueConverted = totalBalance
    @JvmField val title: LiveData<String> = selectedSymbol    // a symbol: the header shows its coin name, not the total
    @JvmField val description = balanceState
    @JvmField val subtitle = totalAssetsInToman
    /**
     * Maps each symbol to getUseCurrency's answer, which can be null.
     */
    @JvmField val fiatCurrency = selectedSymbol.map { getCurrency(it) }
    @JvmField val timeElapsedMessage = MutableLiveData<String>()
    @JvmField val postWalletNoticeEvent = MutableLiveData<Event<Unit>>()
    @JvmField val repository = this
    @JvmField val settings = userSettings
    fun loadBalances() = getAssets()                 // the names the dashboard header and wallet dispatchers call
    fun refreshAccount() = getAssets()
    fun refreshBalances() = getWalletItems()
    /**
     * Sets currencies without calling initBalanceOverviews, so the defaults wait for the next
     * network load or main-cryptocurrency emission.
     */
    fun refreshCurrencies() = viewModelScope.launch { currencies.value = currencyListUseCase.fetchCurrencies() }
    fun loadWithdrawalLimits() = getRemainBalance()
    @JvmField val withdrawalLimits: LiveData<ApiResult<CryptoFinancialModel>> = remainBalance
    @JvmField val networks = balanceAndNetworks       // the logged-out wallet's observer (ScreenObserver 17) takes the pair
    // networks from the local store; the defaults show once currencies are in too
    fun loadNetworks() = viewModelScope.launch { cryptocurrencyNetworks.value = allCryptocurrencyNetworksUseCase.repository.getAllCryptocurrencyNetworksCoroutine(); initBalanceOverviews(this@WalletViewModel) }
    @JvmField val profitState = httpError           // the dashboard header's error observer (it clears httpError after reading)
    @JvmField val commissionState: LiveData<String> = frozenText    // the header's total in the main cryptocurrency
    /**
     * Example: "15.0" becomes "≈ 15.0 USDT".
     */
    @JvmField val assetsState: LiveData<String> = availableText.map { "≈ $it USDT" }    // the header's USDT total, split at spaces by CallbackObserver(1)
    /**
     * Parses the percentage text: "15.00" gives 15.00, and the zero case "0.0" gives 0.0.
     */
    @JvmField val limitsState: LiveData<BigDecimal> = changePercentage.map { BigDecimal(it) }    // the header's profit and loss percent
}
