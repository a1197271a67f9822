/*
 * Holds the order filters as state flows, keeps hasActiveFilters in step with all five, and
 * signals the screen through shared event flows. Each clear action resets one filter in its own
 * coroutine, and clearFilters waits for all five before emitting the apply event.
 */
package orders.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.exbito.app.R.id as ViewIds
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

open class OrdersFilterViewModel : ViewModel() {

    // State
    val cryptoFilter = MutableStateFlow<String?>(null)
    /**
     * Selections are stored as R.id values, and the matching *_all id counts as no filter when
     * hasActiveFilters is derived.
     */
    val marketTypeFilter = MutableStateFlow(ViewIds.market_type_all)
    val orderSideFilter = MutableStateFlow(ViewIds.order_side_all)
    val orderTypeFilter = MutableStateFlow(ViewIds.order_type_all)
    /**
     * Null means no date range; any pair makes hasActiveFilters true.
     */
    val dateRangeFilter = MutableStateFlow<Pair<Long, Long>?>(null)

    // Computed property
    val hasActiveFilters = MutableStateFlow(false)

    // Events
    val cryptoSelectEvents = MutableSharedFlow<Unit>()
    val datePickerEvents = MutableSharedFlow<Unit>()
    /**
     * With no replay and no buffer, emit suspends until current collectors take the event, and an
     * event emitted with no collector is dropped.
     */
    val applyFiltersEvents = MutableSharedFlow<Unit>()

    init {
        // Observe filter changes to update hasActiveFilters
        viewModelScope.launch {
            // StateFlows always hold a value, so combine fires at once with the defaults (giving
            // false) and again on each distinct change, while stateIn(this) keeps this collection
            // running in viewModelScope.
            combine(
                cryptoFilter,
                marketTypeFilter,
                orderSideFilter,
                orderTypeFilter,
                dateRangeFilter
            ) { crypto, marketType, orderSide, orderType, dateRange ->
                hasActiveFilters.value = crypto != null ||
                        marketType != ViewIds.market_type_all ||
                        orderSide != ViewIds.order_side_all ||
                        orderType != ViewIds.order_type_all ||
                        dateRange != null
            }.stateIn(this)
        }
    }

    // Actions
    fun clearCryptoFilter() = viewModelScope.launch {
        cryptoFilter.value = null
    }

    fun clearMarketTypeFilter() = viewModelScope.launch {
        marketTypeFilter.value = ViewIds.market_type_all
    }

    fun clearOrderSideFilter() = viewModelScope.launch {
        orderSideFilter.value = ViewIds.order_side_all
    }

    fun clearOrderTypeFilter() = viewModelScope.launch {
        orderTypeFilter.value = ViewIds.order_type_all
    }

    fun clearDateRangeFilter() = viewModelScope.launch {
        dateRangeFilter.value = null
    }

    /**
     * Each reset is joined before the emit, so collectors reading the filters see only defaults;
     * for example, a set crypto and a non-default order side are both reset first.
     */
    fun clearFilters() = viewModelScope.launch {
        // Clear all filters, each in its own coroutine
        clearCryptoFilter().join()
        clearMarketTypeFilter().join()
        clearOrderSideFilter().join()
        clearOrderTypeFilter().join()
        clearDateRangeFilter().join()

        // Apply the cleared filters
        applyFiltersEvents.emit(Unit)
    }

    // Launchers the data-binding click handlers call.
    fun applyFilters() = viewModelScope.launch { ApplyFiltersJob(this@OrdersFilterViewModel).run() }
    fun selectCryptoEvent() = viewModelScope.launch { SelectCryptoEvent(this@OrdersFilterViewModel).run() }
    fun showDatePicker() = viewModelScope.launch { ShowDatePickerEvent(this@OrdersFilterViewModel).run() }
}
