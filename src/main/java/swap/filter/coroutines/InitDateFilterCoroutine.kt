/*
 * Sets the text of the date range selector field on the swap filter sheet. It shows either the
 * range held by the view model, formatted as absolute dates, or the select-date-range prompt.
 */
package swap.filter.coroutines

import app.ui3.formatDateRange
import app.ui3.toAbsoluteDate
import com.exbito.app.R
import com.exbito.app.R.id as ViewIds
import io.nordadex.stadroid.more.history.swaps.filter.SwapFilterBottomSheetFragment
import io.nordadex.stadroid.ui.widget.TextInputLayout

internal class InitDateFilterCoroutine(private val owner: SwapFilterBottomSheetFragment) {
    operator fun invoke(range: Pair<Long, Long>?) {
        // Only whether range is null decides the branch; the dates shown are read from
        // viewModel.dateRange, not from range itself.
        if (range != null) {
            val dateRange = owner.viewModel.dateRange.value
            val fromDate = dateRange?.first
            val toDate = owner.viewModel.dateRange.value?.second
            val pickFromTo =
                formatDateRange(fromDate, toDate) { it.toAbsoluteDate() }
            // The editText may be null, in which case setText is skipped.
            val dsDateFilter =
                (owner.requireView().findViewById<android.view.View>(ViewIds.date_range_selector) as TextInputLayout)
                    .editText
            dsDateFilter?.setText(pickFromTo)
        } else {
            val dsDateFilter =
                (owner.requireView().findViewById<android.view.View>(ViewIds.date_range_selector) as TextInputLayout)
                    .editText
            dsDateFilter?.setText(owner.getString(R.string.select_date_range))
        }
    }

}
