/*
 * Holds the state of a currency swap screen as LiveData. Setting a source or destination symbol
 * drives switchMap chains that look up that side's currency, balance and price, and the two prices
 * are paired into a ratio. Edits to an amount on either side go through changeSourceAmount or
 * changeDestAmount. These convert across the price pair and keep the source amount on a whole
 * number of swap steps. Conversion needs the relevant prices to have arrived; otherwise the
 * amounts are cleared, set to null or left as they were.
 */
package io.nordadex.stadroid.swap.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import app.ui.Event
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import profile.settings.AuthStateViewModel
import app.ui3.convertAskAmount
import app.ui3.convertBidAmount
import dispatchcallbacks.DispatchCallbacks
import extensions.humanizedSwapStep
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.data.CombinedLiveData
import io.nordadex.stadroid.more.model.SwapTransaction
import io.nordadex.stadroid.util.UserSettings
import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import io.nordadex.stadroid.wallet.data.model.Currency
import io.nordadex.stadroid.wallet.data.model.Price
import java.math.BigDecimal
import java.math.RoundingMode
import swapcallbacks.SwapCallbacks
import app.currency.DestBalanceSwitchMap
import app.currency.DestCurrencyMapper
import app.currency.SourceBalanceSwitchMap
import app.currency.SourceCurrencyMapper
import app.currency.SourcePairSwitchMap
import app.currency.SwapSymbolSwitchMap
import swap.usecase.SwapDetailUseCase
import timber.log.Timber
import app.wallet.usecase.BalanceUseCase
import app.wallet.usecase.CurrencyCacheUseCase
import app.wallet.usecase.CurrencyListUseCase
import app.wallet.usecase.OrderUseCase

class SwapViewModel(
    @JvmField val useCurrencyUseCase: CurrencyCacheUseCase,
    val currencyListUseCase: CurrencyListUseCase,
    getBalanceOverViewUseCase: BalanceUseCase,
    priceListUseCase: OrderUseCase,
    val postSwapTransactionUseCase: SwapDetailUseCase,
    settings: UserSettings
) : AuthStateViewModel(settings) {

    val currencies = MutableLiveData<List<Currency>>()
    @JvmField
    val priceLive: LiveData<List<Price>>

    init {
        // The repository's price flow is collected only while priceLive has active observers, and
        // within the view model's scope, so collection ends when the model is cleared.
        priceLive = priceListUseCase.repository.prices.asLiveData(viewModelScope.coroutineContext)
    }

    @JvmField
    val balanceOverviews: LiveData<List<BalanceOverview>> =
        getBalanceOverViewUseCase.observeBalanceOverviews()

    val sourceSymbolInput: MutableLiveData<String?> =
        MutableLiveData(null)
    @JvmField
    val sourceCurrencyInput = MutableLiveData<Currency?>()
    @JvmField
    val destCurrencyInput = MutableLiveData<Currency?>()

    val sourceCurrencySymbol = MutableLiveData<String>()
    val destCurrencySymbol = MutableLiveData<String>()

    /**
     * Each new value in sourceCurrencySymbol drops the previously returned inner LiveData and
     * follows the one built for the new symbol; the same holds for the other symbol-driven sources
     * below.
     */
    @JvmField
    val sourceCurrency = sourceCurrencySymbol.switchMap { SourceCurrencyMapper(this).apply(it) as LiveData<Currency?>? }
    @JvmField
    val sourceBalance = sourceCurrencySymbol.switchMap {
        DestBalanceSwitchMap(
            this
        ).apply(it) as LiveData<BalanceOverview?>?
    }
    val sourcePrice = sourceCurrencySymbol.switchMap { SourcePairSwitchMap(this).apply(it) as LiveData<Price>? }
    @JvmField
    var sourceAmount: MutableLiveData<BigDecimal> = MutableLiveData(null)

    @JvmField
    val destCurrency = destCurrencySymbol.switchMap { DestCurrencyMapper(this).apply(it) as LiveData<Currency?>? }
    val destBalance = destCurrencySymbol.switchMap { SourceBalanceSwitchMap(this).apply(it) as LiveData<BalanceOverview?>? }
    val destPrice = destCurrencySymbol.switchMap {
        SwapSymbolSwitchMap(
            this
        ).apply(it) as LiveData<Price>?
    }
    @JvmField
    var destAmount: MutableLiveData<BigDecimal> = MutableLiveData(null)

    /**
     * Combines both sides' prices; PricePairer turns the result into null while either price is
     * missing.
     */
    val combinedPrices =
        CombinedLiveData<Price, Price, Pair<Price, Price>?>(sourcePrice, destPrice, PricePairer)

    @JvmField
    val swapTransactionResult =
        MutableLiveData<Event<ApiResult<SwapTransaction>>>()

    @JvmField
    val isSwapInProgress = MutableLiveData(false)

    var isSwapEnabled = MutableLiveData(false)

    // Read by SwapFragment: whether the user is signed in (free to swap), swap state, the price
    // pair, and whether the amount is above the free balance
    val free: LiveData<Boolean> = isLoggedIn
    val status: LiveData<Boolean> = isSwapInProgress
    val ratioPrice: LiveData<Pair<Price, Price>?> = combinedPrices
    /**
     * Rechecks on every change of the amount or the balance, treating a missing value as zero. For
     * example, an amount of 5 against 3 available gives true, and no amount at all gives false.
     */
    val priceNotEnough = androidx.lifecycle.MediatorLiveData<Boolean>().apply {
        val check = { value = (sourceAmount.value ?: BigDecimal.ZERO) > (sourceBalance.value?.available ?: BigDecimal.ZERO) }
        addSource(sourceAmount) { check() }
        addSource(sourceBalance) { check() }
    }

    init {
        sourceCurrency.switchMap(SwapCallbacks.sourceCurrencyObserver)
        destCurrency.switchMap(DispatchCallbacks.sourcePriceUnitObserver)
    }

    /**
     * Builds a pair only when both prices exist, so (price, null) gives null and observers see
     * either a full pair or nothing.
     */
    object PricePairer : Function2<Price?, Price?, Pair<Price, Price>?> {
        override fun invoke(sourcePrice: Price?, destPrice: Price?): Pair<Price, Price>? {
            return if (sourcePrice != null && destPrice != null)
                Pair(sourcePrice, destPrice)
            else
                null
        }
    }

    /**
     * Each assignment notifies observers on its own, so they can briefly see the new source symbol
     * with the old destination symbol.
     */
    // Read by SwapFilterFragment: the search text, the currency list and the picked symbols
    val searchSourceQuery = MutableLiveData("")
    /**
     * The coroutine runs in viewModelScope on the main thread, so assigning currencies.value after
     * the suspending fetch is allowed, and the job is cancelled when the model is cleared.
     */
    @JvmName("fetchCurrencies")
    fun getCurrencies() = viewModelScope.launch { currencies.value = currencyListUseCase.fetchCurrencies() }
    fun setSourceCurrency(symbol: String) { sourceCurrencySymbol.value = symbol }
    fun setDestinationCurrency(symbol: String) { destCurrencySymbol.value = symbol }

    fun setCurrencySymbols(sourceCurrencySymbol: String, destCurrencySymbol: String) {
        this.sourceCurrencySymbol.value = sourceCurrencySymbol
        this.destCurrencySymbol.value = destCurrencySymbol
    }

    /**
     * Converts a typed destination amount to a source amount and rounds it to the swap step. It
     * then hands the result to changeSourceAmount, which recomputes destAmount from that rounded
     * source. The destination therefore ends up showing what the rounded source actually converts
     * to, not the exact typed value.
     */
    fun changeDestAmount(decimal: BigDecimal?) {
        if (decimal == null || sourcePrice.value == null) {
            clearAmounts()
            return
        }

        // Set before converting because the conversion reads destAmount.value; if the conversion
        // then fails, this typed value stays.
        destAmount.value = decimal
        try {
            changeSourceAmount(
                roundToSwapStep(
                    convertAskAmount(
                fromAskInfo = destPrice.value!!,
                fromCurrency = useCurrencyUseCase.findCurrency(destPrice.value?.currencySymbol),
                fromAmount = destAmount.value!!,
                toAskInfo = sourcePrice.value!!,
                toCurrency = useCurrencyUseCase.findCurrency(sourcePrice.value?.currencySymbol)
            )))
        } catch (e: ArithmeticException) {
            Timber.e("SentryLog: SwapViewModel.changeDestAmount1", e)
            // If the calculation needed a repeating decimal to be resolved.
            // For example: 100.0 / 3.0
            sourceAmount.value = null
        } catch (e: NullPointerException) {
            Timber.e("SentryLog: SwapViewModel.changeDestAmount2", e)
        }
    }

    /**
     * Stores the rounded source amount first, and destAmount is then computed from that rounded
     * value. When sourcePrice has no value, the let yields null and destAmount becomes null.
     */
    fun changeSourceAmount(decimal: BigDecimal?) {
        if (decimal == null || destPrice.value == null) {
            clearAmounts()
            return
        }
        sourceAmount.value = roundToSwapStep(decimal)
        try {
            destAmount.value = sourcePrice.value?.let { sourceValue ->
                convertBidAmount(
                    fromAskInfo = sourceValue,
                    fromCurrency = useCurrencyUseCase.findCurrency(sourcePrice.value?.currencySymbol),
                    fromAmount = sourceAmount.value!!,
                    toAskInfo = destPrice.value!!,
                    toCurrency = useCurrencyUseCase.findCurrency(destPrice.value?.currencySymbol)
                )
            }
        } catch (e: ArithmeticException) {
            Timber.e("SentryLog: SwapViewModel.ChangeSourceAmount1", e)
            // If the calculation needed a repeating decimal to be resolved.
            // For example: 100.0 / 3.0
            destAmount.value = null
        } catch (e: Exception) {
            // Any other failure is only logged, so destAmount keeps its value from before the
            // call.
            Timber.e("SentryLog: SwapViewModel.ChangeSourceAmount2", e)
        }
    }

    fun clearAmounts() {
        destAmount.value = null
        sourceAmount.value = null
    }

    /**
     * Uses the source currency's swap step, or 1 when no source currency is known. Example: 10.37
     * with step 0.05 is 207.4 steps, which rounds to 207 and multiplies back to 10.35. With step
     * 1, 2.5 rounds half-even to 2.
     */
    fun roundToSwapStep(decimal: BigDecimal): BigDecimal{

        val step: BigDecimal = sourceCurrency.value?.let { humanizedSwapStep(it) } ?: BigDecimal.ONE
        // A whole number of steps, rounded half-even.
        return (decimal.divide(step, 0, RoundingMode.HALF_EVEN).multiply(step))
    }

    /**
     * Reassigning both symbols refires every switchMap above, so currencies, balances and prices
     * follow the new sides; the amounts are left unchanged.
     */
    fun swapCurrencies() {
        setCurrencySymbols(
            destCurrencySymbol.value.toString(),
            sourceCurrencySymbol.value.toString()
        )
    }

    // Whether the seek bar stands at a non-zero percentage (SeekbarPercentageFunction)
    @JvmField val isPercentageSelected = MutableLiveData(false)
    @JvmField val price = sourcePrice      // the source side's price, as the swap dispatcher reads it
    // The search query as the filter screen observes it
    @JvmField val currenciesLiveData = searchSourceQuery
}
