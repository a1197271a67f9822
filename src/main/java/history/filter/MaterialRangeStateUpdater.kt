package history.filter

import io.nordadex.stadroid.more.history.transactions.filter.TransactionFilterBottomSheetFragment

/**
 * Handles updating state with material date range selection.
 */
internal class MaterialRangeStateUpdater(
    private val fragment: TransactionFilterBottomSheetFragment,
    private val range: androidx.core.util.Pair<Long, Long>
) {
    /**
     * Updates the ViewModel with the selected date range.
     */
    fun update() {
        // Converts the androidx Pair into the Kotlin Pair that the view model's flow holds.
        fragment.viewModel.selectedDateRange.value = Pair(range.first, range.second)
    }
}
