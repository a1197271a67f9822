/*
 * Copies a MaterialDatePicker selection, an androidx Pair, into the Kotlin Pair held by
 * viewModel.dateRange, replacing any earlier range.
 */
package app.filter2

import io.nordadex.stadroid.telrenex.presentation.filter.TelreNexFilterBottomSheetFragment

/**
 * Sets date range from MaterialDatePicker.
 */
class SetDateRangeFromPicker(
    private val fragment: TelreNexFilterBottomSheetFragment,
    private val selection: androidx.core.util.Pair<Long, Long>
) {

    suspend fun set() {
        fragment.viewModel.dateRange.value =
            Pair(
                selection.first,
                selection.second
            )
    }
}
