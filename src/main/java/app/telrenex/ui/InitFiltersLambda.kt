/*
 * Pushes the filter view model's current date range and preset into the fragment. It updates the
 * shown range and the pnl filter, and builds a label for the chosen preset. It then clears the
 * fragment's start, end and custom label and refreshes the adapter.
 */
package app.telrenex.ui

import androidx.lifecycle.lifecycleScope
import com.exbito.app.R
import io.nordadex.stadroid.telrenex.presentation.TelreNexFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Date
import app.ui3.formatDate
import views.isRtl

class InitFiltersLambda(
    private val fragment: TelreNexFragment
) {


    suspend operator fun invoke() {



        // Both values come from the same dateRange read, so the displayed range and the pnl filter
        // stay in step.
        fragment.dateRangeLiveData.value = fragment.formatDateRange(fragment.filterViewModel.dateRange.value)
        fragment.viewModel.pnlFilter.update(fragment.formatBetween(fragment.filterViewModel.dateRange.value))



        // Any preset id without a branch gives null, and that null is still sent as the filters
        // row payload.
        val filterValue = when (fragment.filterViewModel.selectedPreset.value) {
            R.id.date_filter_past_7_days -> fragment.getString(R.string.past_7_days)
            R.id.date_filter_past_30_days -> fragment.getString(R.string.past_30_days)
            R.id.date_filter_custom_range -> {
                val range = fragment.filterViewModel.dateRange.value
                val start = range?.first?.let {
                    // Range bounds are read as epoch milliseconds and shown as year/month/day.
                    Date(it).formatDate("yyyy/MM/dd")
                }
                val end = range?.second?.let {
                    Date(it).formatDate("yyyy/MM/dd")
                }
                // Right-to-left layouts show the range end first
                fragment.getString(R.string.custom_range) + " \n " + (if (fragment.requireContext().isRtl()) "$end-$start" else "$start-$end")
            }

            else -> null
        }

        // The label above is built from filterViewModel, not from these fields, so clearing them
        // here does not change it.
        fragment.startDate = null
        fragment.endDate = null
        fragment.customLabel = null

        // Launched rather than awaited, so invoke returns before the adapter refresh runs.
        fragment.lifecycleScope.launch {
            fragment.adapter?.notifyDataSetChanged()
            // The full rebind goes first; only after this pause is the filters row notified with
            // the label as payload.
            delay(200)
            fragment.adapter?.notifyItemChanged(fragment.moduleIds.indexOf(R.string.filters), filterValue)

        }

    }
}
