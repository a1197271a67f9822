/*
 * Waits 200 ms, then copies the fragment's start and end dates into the calendar view. This
 * happens only when both dates are set; if either is null, the view keeps its current selection.
 */
package app.securitylogs

import com.sardari.daterangepicker.customviews.DateRangeCalendarView
import io.nordadex.stadroid.more.security.presentation.logs.DateRangePickerFragment
import kotlinx.coroutines.delay

suspend fun DateRangeInitCoroutine(
    pickerFragment: DateRangePickerFragment,
    dateRangeView: DateRangeCalendarView
) {
    delay(200)
    val startDate = pickerFragment.startDate
    val endDate = pickerFragment.endDate
    if (startDate != null && endDate != null) {
        dateRangeView.setSelectedDateRange(startDate, endDate)
    }
    return
}
