/*
 * Stores optional Calendar bounds as epoch milliseconds in the view model's date range.
 */
package swap.filter.coroutines

import androidx.lifecycle.lifecycleScope
import io.nordadex.stadroid.more.history.swaps.filter.SwapFilterBottomSheetFragment
import java.util.Calendar
import kotlinx.coroutines.launch

// A missing bound is stored as 0.
fun SwapFilterBottomSheetFragment.dateRangePickerCoroutine(startDate: Calendar?, endDate:Calendar?) {
    lifecycleScope.launch {
        // The pair itself is never null here, even with both bounds missing, so it still counts
        // toward filtersActive.
        viewModel.dateRange.value = Pair(startDate?.timeInMillis ?: 0L, endDate?.timeInMillis ?: 0L)
    }
}
