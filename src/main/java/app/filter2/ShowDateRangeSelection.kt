/*
 * Stores a picked Persian-calendar range in viewModel.dateRange as epoch milliseconds.
 */
package app.filter2

import com.sardari.daterangepicker.utils.PersianCalendar
import io.nordadex.stadroid.telrenex.presentation.filter.TelreNexFilterBottomSheetFragment

class ShowDateRangeSelection(
    private val fragment: TelreNexFilterBottomSheetFragment,
    private val startDate: PersianCalendar?,
    private val endDate: PersianCalendar?
) {

    suspend fun show() {
        // A missing end becomes 0L, e.g. start null and end at 1000 ms gives Pair(0L, 1000L).
        fragment.viewModel.dateRange.value =
            Pair(
                startDate?.timeInMillis ?: 0L,
                endDate?.timeInMillis ?: 0L
            )
    }
}
