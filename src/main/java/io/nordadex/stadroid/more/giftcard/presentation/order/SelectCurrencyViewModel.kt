/*
 * Keeps a search-filtered list of the user's supported currency balances for the gift card order
 * screen. In init, a merged balance stream (from combineBalances, converted from LiveData to a
 * Flow) is combined with searchQuery, so a new balance emission or a new query re-runs the whole
 * filter. Each run keeps only supported assets, sorts them with BalanceComparator, then matches
 * the query and writes the result into filteredCurrencies. The collection runs in viewModelScope,
 * so it lasts until the view model is cleared.
 */
package io.nordadex.stadroid.more.giftcard.presentation.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ui3.AvailabilityFilter
import common.collapseSpaces
import common.combineBalances
import app.ui3.getCoinName
import dagger.hilt.android.lifecycle.HiltViewModel
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.data.isCurrencySupported
import io.nordadex.stadroid.util.UserSettings
import io.nordadex.stadroid.wallet.data.model.BalanceOverview
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.giftcard.coroutines.BalanceComparator
import views.ViewUtils
import app.wallet.usecase.BalanceUseCase
import app.wallet.usecase.CurrencyCacheUseCase
import app.wallet.usecase.CurrencyListUseCase
import app.wallet.usecase.OrderUseCase

@HiltViewModel
class SelectCurrencyViewModel @Inject constructor(
    private val getBalanceOverViewUseCase: BalanceUseCase,
    @JvmField
    val useCurrencyUseCase: CurrencyCacheUseCase,
    private val priceListUseCase: OrderUseCase,
    private val currencyListUseCase: CurrencyListUseCase,
    private val userSettings: UserSettings
) : ViewModel() {
    /**
     * A null or empty value disables filtering, so every supported, sorted balance is shown.
     */
    val searchQuery = MutableStateFlow<String?>(null)
    /**
     * Holds only the first element of each combined balance pair, already sorted and filtered, and
     * is replaced whole on every combine emission.
     */
    val filteredCurrencies = MutableStateFlow<List<BalanceOverview>>(emptyList())

    /**
     * Delegates to the cache lookup that the search filter below also uses to match names and
     * symbols.
     */
    fun useCurrency(symbol: String) = useCurrencyUseCase.getUseCurrency(symbol)

    init {
        viewModelScope.launch {
            combine(
                combineBalances(
                    currencies = currencyListUseCase.fetchCurrencies(),
                    mainFiat = userSettings.getCryptocurrencyMainFiat(),
                    getCurrencyName = useCurrencyUseCase::getUseCurrency,
                    simplePrices = priceListUseCase.repository.prices.asLiveData(),
                    balanceOverviewList = getBalanceOverViewUseCase.observeBalanceOverviews(),
                    availabilityFilter = AvailabilityFilter.Available,
                ).asFlow(),
                searchQuery
            ) { balance, filter ->
                val balanceList = balance
                    .filter { it.first.assetName.isCurrencySupported() }
                    .sortedWith(BalanceComparator<Any>())


                //Filter
                filteredCurrencies.value = if (!filter.isNullOrEmpty()) {
                    // In right-to-left layouts the query goes through collapseSpaces, then each
                    // remaining space becomes U+200C, the zero-width non-joiner. For example, a
                    // query typed with one space between two words is compared with that character
                    // between them instead.
                    val normalizedQuery = filter.let { query ->
                        if (ViewUtils.isRtl(Application.instance!!)) {
                            collapseSpaces(query)
                                .replace(" ", "\u200C")
                        } else query
                    }
                    balanceList.map { it.first }.filter {
                        // An asset with no cached currency entry is dropped from the results,
                        // whatever the query.
                        val currency =
                            useCurrencyUseCase.getUseCurrency(it.assetName) ?: return@filter false
                        // A match on any one of three fields keeps the asset, each compared
                        // case-insensitively as a substring: the localized coin name for the
                        // symbol, the symbol, or the optional currency name. A null name counts as
                        // no match.
                        getCoinName(currency.symbol, Application.instance!!).contains(
                            normalizedQuery,
                            ignoreCase = true
                        ) ||
                                currency.symbol.contains(
                                    normalizedQuery,
                                    ignoreCase = true
                                ) ||
                                currency.name?.contains(
                                    normalizedQuery,
                                    ignoreCase = true
                                ) == true
                    }
                } else {
                    // Without a query the sorted list passes through unchanged, apart from
                    // dropping the paired values.
                    balanceList.map { it.first }
                }
            }.stateIn(this)
        }
    }
}
