/*
 * Exposes paged swap history filtered by the date range and the source and destination currencies
 * inherited from SwapFilterViewModel. Each timestamp emission builds a new Pager from the filter
 * values as they are at that moment. flatMapLatest drops the previous pager, so emitting a new
 * timestamp is what applies changed filters. cachedIn keeps the latest paging data in
 * viewModelScope, so collectors share it.
 */
package io.nordadex.stadroid.more.history.swaps

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.wallet.usecase.CurrencyCacheUseCase
import swap.filter.coroutines.SwapFilterViewModel
import io.nordadex.stadroid.util.UserSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import swap.usecase.SwapTransactionListUseCase
import swaps.history.PageKeyedSwapsDataSource
import swaps.history.SwapSourceFactory
import utils.formatIso
import utils.setEndOfDay
import utils.setStartOfDay
import java.util.Calendar
import java.util.Date
import javax.inject.Inject

class SwapHistoryViewModel @Inject constructor(
    private val useCurrencyUseCase: CurrencyCacheUseCase,
    @JvmField val swapTransactionListUseCase: SwapTransactionListUseCase,
    settings: UserSettings
) : SwapFilterViewModel() {

    fun useCurrency(symbol: String) = useCurrencyUseCase.findCurrency(symbol)

    val swapPagingSize get() = io.nordadex.stadroid.more.UserHistoryLoadConfig.PAGE_SIZE
    /** The last loaded page (the list reports it after each load). */
    var page = 0
    /**
     * The list reports the key of each page it loads, and this stores the most recent one.
     */
    fun onPageChange(key: Int) { page = key }

    /**
     * The current time as the initial value makes the flow emit once at start. A StateFlow ignores
     * a value equal to its current one, so a refresh needs a different timestamp.
     */
    val timestamp = MutableStateFlow(System.currentTimeMillis())

    // Paged swap history built from the current filters, rebuilt whenever the timestamp changes
    val swapTransactions = timestamp
        .flatMapLatest {
            // Without a date range both calendars sit at 0L, but they go unused because dateQuery
            // is then null.
            val transactionDate = Calendar.getInstance().apply {
                this.timeInMillis = dateRange.value?.first ?: 0L
            }

            val endOfTime = Calendar.getInstance().apply {
                this.timeInMillis = dateRange.value?.second ?: 0L
            }

            // Start is moved to the start of its day and end to the end of its day. For example, a
            // range whose start and end fall on the same date becomes BETWEEN(that day's start,
            // that day's end), which covers the whole day.
            val dateQuery = if (dateRange.value != null)
                "BETWEEN(${Date(transactionDate.setStartOfDay().timeInMillis).formatIso()}," +
                        "${Date(endOfTime.setEndOfDay().timeInMillis).formatIso()})"
            else null

            // The currencies are read once per rebuild, so changing them alone has no effect until
            // timestamp emits again.
            val sourceCurrency: String? = sourceCurrency.value
            val destCurrency: String? = destCurrency.value

            Pager(
                // Configure how data is loaded by passing additional properties to
                // PagingConfig, such as prefetchDistance.
                PagingConfig(pageSize = io.nordadex.stadroid.more.UserHistoryLoadConfig.PAGE_SIZE)
            ) {
                // Pager calls this lambda for each new PagingSource, so every invalidation gets a
                // fresh data source built from the captured filters.
                SwapSourceFactory(
                    sourceCurrency,
                    destCurrency,
                    dateQuery,
                    this
                ).invoke() as PageKeyedSwapsDataSource
            }
                .flow
        }
        .cachedIn(viewModelScope)
}
