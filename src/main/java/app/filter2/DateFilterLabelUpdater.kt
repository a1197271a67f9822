/*
 * Sets the date range field's text to a prompt string when nothing is selected, otherwise to the
 * view model's current range formatted with absolute dates.
 */
package app.filter2

import app.ui3.formatDateRange
import app.ui3.toAbsoluteDate
import com.exbito.app.R
import io.nordadex.stadroid.telrenex.presentation.filter.TelreNexFilterBottomSheetFragment
import io.nordadex.stadroid.ui.widget.TextInputLayout
import java.util.Date

/**
 * Updates date filter label.
 */
class DateFilterLabelUpdater(private val fragment: TelreNexFilterBottomSheetFragment) {

    /**
     * Stateless formatter handed to formatDateRange for both range ends.
     */
    private object AbsoluteDateFunction : (Date) -> String {
        override fun invoke(date: Date): String {
            return date.toAbsoluteDate()
        }
    }

    /**
     * Only the nullness of selected matters; the shown dates are read from viewModel.dateRange.
     */
    suspend fun update(selected: Pair<Long, Long>?) {
        if (selected == null) {
            // If the layout has no edit text, nothing is set.
            fragment.requireView().findViewById<TextInputLayout>(R.id.date_range_selector).editText?.setText(
                fragment.getString(R.string.select_date_range)
            )
            return
        }

        fragment.requireView().findViewById<TextInputLayout>(R.id.date_range_selector).editText?.setText(
            formatDateRange(
                fragment.viewModel.dateRange.value?.first,
                fragment.viewModel.dateRange.value?.second,
                AbsoluteDateFunction
            )
        )
    }
}
