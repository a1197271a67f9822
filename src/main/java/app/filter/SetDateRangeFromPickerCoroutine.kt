/*
 * Copies a picker's androidx Pair selection into the view model's date range as a Kotlin Pair.
 */
package app.filter

import io.nordadex.stadroid.more.giftcard.presentation.filter.GiftCardFilterBottomSheetFragment

fun setDateRangeFromPicker(self: GiftCardFilterBottomSheetFragment, selection: androidx.core.util.Pair<Long, Long>) {
    self.viewModel.dateRange.value = Pair(selection.first, selection.second)
}
