package app.filter

import app.calendar.CalendarDate
import io.nordadex.stadroid.more.giftcard.presentation.filter.GiftCardFilterBottomSheetFragment

fun setDateRange(self: GiftCardFilterBottomSheetFragment, fromDate: CalendarDate?, toDate: CalendarDate?) {
    // A missing date is stored as 0L, so the stored pair is never null.
    val from = fromDate?.timeInMillis ?: 0L
    val to = toDate?.timeInMillis ?: 0L
    self.viewModel.dateRange.value = Pair(from, to)
}
