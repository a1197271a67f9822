package io.nordadex.stadroid.more.charity.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import flows.toStateFlow
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.more.charity.data.model.Charity
import io.nordadex.stadroid.util.UserSettings
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import app.ui3.convertBalance
import app.ui3.formatAmount
import app.banking.ui.stripTrailingZeros
import data.repository.CachedRepository
import data.repository.CachedRepositoryAlt
import app.wallet.usecase.BalanceUseCase
import app.wallet.usecase.CurrencyCacheUseCase
import app.wallet.usecase.OrderUseCase
import profile.settings.AuthStateViewModel
import java.math.BigDecimal
import app.charity.DonateToCharityCoroutine
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.map

@HiltViewModel
class CharityViewModel @Inject constructor(
    priceListUseCase: OrderUseCase,
    val useCurrencyUseCase: CurrencyCacheUseCase,
    val balanceOverViewUseCase: BalanceUseCase,
    val charityUseCase: CachedRepository,
    @JvmField val getDonationsUseCase: CachedRepositoryAlt,
    settings: UserSettings,
) : AuthStateViewModel(settings) {
    @JvmField
    var selectedCharity: Charity? = null
    // The names the donate click (ClickDispatcher2) reads
    val charity get() = selectedCharity
    val userRepository get() = userSettings
    val currency get() = currencyState
    val currencySymbol get() = currencySymbolFlow
    val amount get() = amountFlow
    @JvmField
    val currencySymbolFlow = MutableStateFlow("IRR")
    /**
     * mapLatest cancels a currency lookup still running when a newer symbol arrives, so
     * currencyState always follows the latest symbol.
     */
    @JvmField
    val currencyState = currencySymbolFlow.mapLatest { currencySymbol: String ->
        useCurrencyUseCase.findCurrency(currencySymbol)
    }.toStateFlow(this)
    /**
     * flatMapLatest drops the balance stream of the previous currency and observes only the one
     * now selected.
     */
    val balance = currencySymbolFlow.flatMapLatest { currencySymbol ->
        balanceOverViewUseCase.observeBalanceOverview(currencySymbol).asFlow()
    }.asLiveData()
    val charities = MutableLiveData<ApiResult<List<Charity>>>()
    val charityList = ArrayList<Charity>()
    @JvmField
    val amountFlow = MutableStateFlow(BigDecimal.ZERO)

    // Minimum swap amount of the selected currency, empty when unknown
    @JvmField
    val amountHint = currencyState.mapLatest { currency ->
        currency?.swapMin?.let { swapMin ->
            formatAmount(swapMin, currency).stripTrailingZeros()
        } ?: ""
    }.toStateFlow(this)
    @JvmField
    val irrCurrency = useCurrencyUseCase.findCurrency("IRR")
    /**
     * Converts the entered amount into IRR at current prices and clamps negatives to zero;
     * a change of amount, prices or currency recomputes it.
     */
    @JvmField
    var equivalent = combine(
        amountFlow, priceListUseCase.repository.prices, currencyState
    ) { amount, list, currency ->
        amount.convertBalance(
            currency, irrCurrency, list
        ).coerceAtLeast(BigDecimal.ZERO)
    }.asLiveData()

    @JvmField
    val loading = MutableLiveData(true)
    val eventChannel = MutableSharedFlow<Any?>()

    /**
     * Observers may miss Loading if postValue delivers the result before the main thread
     * dispatches it.
     */
    /** The donation history (LIST apiv2/charities/donations), one pager per view model. */
    val donationsWithTotal = androidx.paging.Pager(androidx.paging.PagingConfig(pageSize = 20), pagingSourceFactory = app.charity.CharityStateProvider(this)).flow.cachedIn(viewModelScope)
    @JvmName("loadCharities")
    fun getCharities() = viewModelScope.launch {
        charities.postValue(ApiResult.Loading)
        charities.postValue(
            charityUseCase.getCharities()
        )
    }

    /** Donates amountFlow of the selected currency to selectedCharity; the result goes to eventChannel. */
    fun donate() = viewModelScope.launch { DonateToCharityCoroutine(this@CharityViewModel).run() }
    // Read by CharityDonateBinding: the card shows once loading is over
    @JvmField val cardVisible = loading.map { !it }
    @JvmField val charityInfo = balance               // the selected currency's balance, as the charity screen observes it
}
