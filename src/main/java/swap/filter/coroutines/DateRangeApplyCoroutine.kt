/*
 * Converts an androidx Pair of Long bounds into a Kotlin Pair and stores it as the view model's
 * date range.
 */
package swap.filter.coroutines

import androidx.lifecycle.lifecycleScope
import io.nordadex.stadroid.more.history.swaps.filter.SwapFilterBottomSheetFragment
import kotlinx.coroutines.launch

fun SwapFilterBottomSheetFragment.dateRangeApplyCoroutine(it: androidx.core.util.Pair<Long, Long>) {
    lifecycleScope.launch {
        viewModel.dateRange.value = Pair(it.first, it.second)
    }
}
