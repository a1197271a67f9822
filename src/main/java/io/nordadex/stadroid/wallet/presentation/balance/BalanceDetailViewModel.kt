package io.nordadex.stadroid.wallet.presentation.balance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import flows.toStateFlow
import history.BalanceHistorySourceFactory
import app.wallet.usecase.BalanceUseCase
import app.wallet.usecase.CurrencyCacheUseCase
import app.wallet.usecase.GetBalanceHistoryUseCase
import app.wallet.usecase.OrderUseCase
import io.nordadex.stadroid.util.UserSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest

class BalanceDetailViewModel(
        val useCurrencyUseCase: CurrencyCacheUseCase,
        priceListUseCase: OrderUseCase,
        val balanceOverViewUseCase: BalanceUseCase,
        @JvmField val getBalanceHistoryUseCase: GetBalanceHistoryUseCase,
        val userSettings: UserSettings
) : ViewModel() {
    /**
     * Starts on BTC so the overview and currency flows have a value to resolve before any
     * selection is made.
     */
    @JvmField val selectedCurrency = MutableStateFlow("BTC")

    /**
     * flatMapLatest drops the previous currency's overview stream, so a late emission for an old
     * selection never reaches collectors.
     */
    @JvmField
    val balanceOverview = selectedCurrency.flatMapLatest {
        balanceOverViewUseCase.observeBalanceOverview(it).asFlow()
    }.toStateFlow(this)

    /**
     * mapLatest cancels a lookup still running when the selection changes.
     */
    @JvmField
    val currency = selectedCurrency.mapLatest {
        useCurrencyUseCase.findCurrency(it)
    }.toStateFlow(this)

    /**
     * Null until a network is chosen; the value is handed as-is to the history source factory.
     */
    var selectedNetwork = MutableStateFlow<String?>(null)

    // The transaction side picked in the filter sheet (null: all)
    val selectedType = MutableStateFlow<String?>(null)

    // Each selected network gets its own paged history
    val balanceHistory = selectedNetwork.flatMapLatest {
        // The outer cachedIn keeps the selected network's loaded pages alive in viewModelScope;
        // switching networks cancels the previous network's pager.
        Pager(
                PagingConfig(pageSize = 20),
                pagingSourceFactory = BalanceHistorySourceFactory(this, it)
        ).flow
    }.cachedIn(viewModelScope)

    val priceList = priceListUseCase.repository.prices
    // Read by BalanceDetailBindingImpl (header back button); the screen sets its back action
    @JvmField var navigation: app.giftcard.coroutines.BackCallback = app.giftcard.coroutines.BackCallback {}
}
