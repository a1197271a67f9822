package history.filter

import com.sardari.daterangepicker.utils.PersianCalendar
import io.nordadex.stadroid.more.history.transactions.filter.TransactionFilterBottomSheetFragment

/**
 * Handles updating the date range state in the ViewModel.
 */
internal class DateRangeStateUpdater(
    private val fragment: TransactionFilterBottomSheetFragment,
    private val startDate: PersianCalendar?,
    private val endDate: PersianCalendar?
) {
    /**
     * Updates the selected date range in the ViewModel.
     * Converts CalendarDate values to Long timestamps.
     */
    fun update() {
        // A missing start or end becomes 0L, so the stored range is never null here and always
        // counts as an active filter.
        fragment.viewModel.selectedDateRange.value = Pair(
            startDate?.timeInMillis ?: 0L,
            endDate?.timeInMillis ?: 0L
        )
    }
}
