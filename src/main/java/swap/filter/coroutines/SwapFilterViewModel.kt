/*
 * Holds swap-history filter selections and one-shot UI events. Currency and date-range selections
 * sit in StateFlows, and filtersActive is derived from whether any of the three is non-null.
 * Requests to pick a currency, open the date picker or apply filters are emitted as Unit on
 * SharedFlows for an observer to collect. clearFilters resets all three selections and emits a
 * filters-updated event.
 */
package swap.filter.coroutines

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

open class SwapFilterViewModel : ViewModel() {
    @JvmField
    val sourceCurrency = MutableStateFlow<String?>(null)
    @JvmField
    val destCurrency = MutableStateFlow<String?>(null)
    val dateRange = MutableStateFlow<Pair<Long, Long>?>(null)
    @JvmField
    val filtersActive = MutableStateFlow(false)
    /**
     * These flows have no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    val sourceCurrencyEvents = MutableSharedFlow<Unit>()
    val destCurrencyEvents = MutableSharedFlow<Unit>()
    val datePickerEvents = MutableSharedFlow<Unit>()
    val filtersUpdatedEvents = MutableSharedFlow<Unit>()

    fun selectSourceCurrencyEvent() {
        viewModelScope.launch {
            sourceCurrencyEvents.emit(Unit)
        }
    }

    fun selectDestCurrencyEvent() {
        viewModelScope.launch {
            destCurrencyEvents.emit(Unit)
        }
    }

    fun showDatePicker() {
        viewModelScope.launch {
            datePickerEvents.emit(Unit)
        }
    }

    fun applyFilters() {
        viewModelScope.launch {
            filtersUpdatedEvents.emit(Unit)
        }
    }

    fun clearSourceCurrencyFilter() {
        viewModelScope.launch {
            sourceCurrency.value = null
        }
    }

    fun clearDestCurrencyFilter() {
        viewModelScope.launch {
            destCurrency.value = null
        }
    }

    fun clearDateRangeFilter() {
        viewModelScope.launch {
            dateRange.value = null
        }
    }

    fun clearFilters() {
        viewModelScope.launch {
            clearSourceCurrencyFilter()
            clearDestCurrencyFilter()
            clearDateRangeFilter()
            filtersUpdatedEvents.emit(Unit)
        }
    }

    init {
        // Keeps filtersActive in sync with the selected filters.
        viewModelScope.launch {
            // stateIn(this) keeps collecting inside this coroutine, so the lambda reruns on every
            // change until viewModelScope ends; e.g. clearing only destCurrency while a dateRange
            // remains leaves filtersActive true.
            combine(sourceCurrency, destCurrency, dateRange) { source, dest, date ->
                filtersActive.value = source != null || dest != null || date != null
            }.stateIn(this)
        }
    }
}
