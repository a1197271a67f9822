/*
 * Saves two picked calendar dates to the view model as a millisecond range.
 */
package app.filter

import com.sardari.daterangepicker.utils.PersianCalendar
import io.nordadex.stadroid.more.giftcard.presentation.filter.GiftCardFilterBottomSheetFragment

fun setDateRange(self: GiftCardFilterBottomSheetFragment, fromDate: PersianCalendar?, toDate: PersianCalendar?) {
    // A missing date is stored as 0L, not null.
    val from = fromDate?.timeInMillis ?: 0L
    val to = toDate?.timeInMillis ?: 0L
    self.viewModel.dateRange.value = Pair(from, to)
}
