package history.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.exbito.app.R.id as ViewIds
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel for transaction filter bottom sheet.
 * Holds the filter state as flows.
 */
open class TransactionFilterViewModel : ViewModel() {
    /**
     * Selected cryptocurrency filter (null = show all).
     */
    @JvmField
    val selectedCryptocurrency = MutableStateFlow<String?>(null)

    /**
     * Selected transaction type filter (view resource ID).
     * Default: show all types.
     */
    @JvmField
    val selectedTransactionType = MutableStateFlow(ViewIds.trans_type_all)

    /**
     * Selected date range filter (start and end timestamps).
     * Null if no date range filter is applied.
     */
    val selectedDateRange = MutableStateFlow<Pair<Long, Long>?>(null)

    /**
     * Indicates whether any filter is currently active.
     * Updated automatically when any filter value changes.
     */
    @JvmField
    val hasActiveFilters = MutableStateFlow(false)

    @JvmField
    val isApplying = MutableStateFlow(false)

    /**
     * With default MutableSharedFlow settings there is no replay, so an event emitted while
     * nothing collects is lost.
     */
    val clearEvents = MutableSharedFlow<Unit>()

    val applyEvents = MutableSharedFlow<Unit>()

    val resetEvents = MutableSharedFlow<Unit>()

    // The sheet's own events: whether it offers the currency chooser, the two pickers, closing it,
    // and the range its date field shows.
    val showCurrencyChooser get() = isApplying  // the binding shows the currency chooser (or the chosen one) while it is set
    val pickCryptocurrencyEvents = MutableSharedFlow<Unit>()
    val pickDateRangeEvents = MutableSharedFlow<Unit>()
    val dismissEvents get() = resetEvents  // applying or clearing the filters closes the sheet
    val dateRangeText get() = selectedDateRange

    init {
        // Runs for the ViewModel's lifetime. hasActiveFilters is set inside the combine block, not
        // taken from its result. Example: the crypto is null, the type is trans_type_all and a
        // range of (0L, 0L) is set, which gives true.
        viewModelScope.launch {
            combine(
                selectedCryptocurrency,
                selectedTransactionType,
                selectedDateRange
            ) { cryptocurrency, transactionType, dateRange ->
                hasActiveFilters.value =
                    cryptocurrency != null || transactionType != ViewIds.trans_type_all || dateRange != null
            }.stateIn(this) // Keeps the combination running in this scope
        }
    }

    /**
     * Clears the transaction type filter by resetting it to "show all" state.
     * @return Job launched in viewModelScope
     */
    fun clearTransactionTypeFilter() = viewModelScope.launch {
        // StateFlow ignores an equal value, so clearing an already-cleared type does not re-run
        // the combine.
        selectedTransactionType.value = ViewIds.trans_type_all
    }

    // Launchers the data-binding click handlers call.
    fun clearFilters() = viewModelScope.launch { ClearFiltersCoroutine(this@TransactionFilterViewModel).run() }
    fun applyFilters() = viewModelScope.launch { ApplyFiltersCoroutine(this@TransactionFilterViewModel).run() }
    fun selectCryptoEvent() = viewModelScope.launch { SelectCryptoEventCoroutine(this@TransactionFilterViewModel).run() }
    fun showDatePicker() = viewModelScope.launch { ShowDatePickerCoroutine(this@TransactionFilterViewModel).run() }

    // The type chip's removal (AllTransactionsDepositChipClick, AllTransactionsWithdrawChipClick)
    fun clearFilter() = clearTransactionTypeFilter()
}
