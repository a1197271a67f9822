/*
 * Holds the gift-card list's filter choices as state flows, keeps a flag saying whether any filter
 * differs from its default, and sends one-shot events for choosing a crypto, opening a date picker
 * and applying filters. The init block watches all four filters and rewrites that flag on every
 * change; the clear methods reset single filters, and clearFilters resets all of them and sends an
 * apply event.
 */
package app.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.exbito.app.R.id as ViewIds
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

open class GiftCardFilterViewModel : ViewModel() {

    val _cryptoFilter = MutableStateFlow<String?>(null)
    /**
     * Status and side hold view ids, and the matching "all" id counts as no filter in the active
     * check.
     */
    val _statusFilter = MutableStateFlow(ViewIds.gift_status_all)
    val _sideFilter = MutableStateFlow(ViewIds.gift_side_all)
    /**
     * Only a null pair counts as no date filter, so Pair(null, null) still sets filtersActive to
     * true.
     */
    val _dateRangeFilter = MutableStateFlow<Pair<Long?, Long?>?>(null)
    @JvmField val filtersActive = MutableStateFlow(false)
    // The filters under the names the list and the data-binding class read (the same flows).
    @JvmField val cryptoFilter = _cryptoFilter
    @JvmField val statusFilter = _statusFilter
    @JvmField val sideFilter = _sideFilter
    @JvmField val dateRangeFilter = _dateRangeFilter
    // ... and as the sheet's picker helpers (app.filter) read them.
    val cryptocurrency get() = _cryptoFilter
    val dateRange get() = _dateRangeFilter

    // Events
    val cryptoSelectEvents = MutableSharedFlow<Unit>()
    val datePickerEvents = MutableSharedFlow<Unit>()
    /**
     * With no replay or buffer, an event sent while nothing collects is dropped, and emit suspends
     * until active collectors take it.
     */
    val filtersAppliedEvents = MutableSharedFlow<Unit>()
    init {
        // Keeps filtersActive in sync with the current filter values
        viewModelScope.launch {
            // StateFlows always have a value, so combine runs at once and then on each change, and
            // stateIn keeps it collecting for the view model's lifetime.
            combine(
                _cryptoFilter,
                _statusFilter,
                _sideFilter,
                _dateRangeFilter
            ) { crypto, status, side, dateRange ->
                filtersActive.value = crypto != null ||
                        status != ViewIds.gift_status_all ||
                        side != ViewIds.gift_side_all ||
                        dateRange != null
            }.stateIn(this)
        }
    }

    fun clearSideFilter(): Job = viewModelScope.launch {
        _sideFilter.value = ViewIds.gift_side_all
    }

    fun clearStatusFilter(): Job = viewModelScope.launch {
        _statusFilter.value = ViewIds.gift_status_all
    }

    fun clearCryptoFilter(): Job = viewModelScope.launch {
        _cryptoFilter.value = null
    }

    fun clearDateRangeFilter(): Job = viewModelScope.launch {
        _dateRangeFilter.value = null
    }

    fun selectCryptoEvent(): Job = viewModelScope.launch {
        cryptoSelectEvents.emit(Unit)
    }

    fun showDatePicker(): Job = viewModelScope.launch {
        datePickerEvents.emit(Unit)
    }

    fun applyFilters(): Job = viewModelScope.launch {
        filtersAppliedEvents.emit(Unit)
    }

    /**
     * Each reset launches its own coroutine and is not joined before the apply event is sent.
     */
    fun clearFilters(): Job = viewModelScope.launch {
        clearCryptoFilter()
        clearStatusFilter()
        clearSideFilter()
        clearDateRangeFilter()
        filtersAppliedEvents.emit(Unit)
    }
}
