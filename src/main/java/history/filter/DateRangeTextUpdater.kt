package history.filter

import app.ui3.formatDateRange
import app.ui3.toAbsoluteDate
import com.exbito.app.R
import io.nordadex.stadroid.more.history.transactions.filter.TransactionFilterBottomSheetFragment
import io.nordadex.stadroid.ui.widget.TextInputLayout
import java.util.Date
import com.exbito.app.R.id as ViewIds

/**
 * Handles updating the date range selector text field.
 */
internal class DateRangeTextUpdater(private val fragment: TransactionFilterBottomSheetFragment) {
    /**
     * Updates the date range text field with the formatted date range or placeholder.
     *
     * @param selectedRange The selected date range, or null for placeholder text
     */
    fun update(selectedRange: Pair<Long?, Long?>?) {
        // The argument only chooses between text and placeholder. The dates shown are read again
        // from the view model, not taken from selectedRange.
        if (selectedRange != null) {
            val startDate = fragment.viewModel.selectedDateRange.value?.first
            val endDate = fragment.viewModel.selectedDateRange.value?.second
            // If editText is null, the text is silently not set.
            fragment.requireView().findViewById<TextInputLayout>(ViewIds.date_range_selector).editText?.setText(
                startDate.formatDateRange(endDate, AbsoluteDateFormatter)
            )
        } else {
            fragment.requireView().findViewById<TextInputLayout>(ViewIds.date_range_selector)
                .editText?.setText(fragment.getString(R.string.select_date_range))
        }
    }

    /**
     * Formats each date of the range as an absolute date.
     */
    private object AbsoluteDateFormatter : (Date) -> String {
        override fun invoke(date: Date): String = date.toAbsoluteDate()
    }
}
