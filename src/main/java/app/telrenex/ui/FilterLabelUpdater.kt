/*
 * Brings the profit-and-loss filter state and its button label into line with the filter view
 * model. The selected range is checked, turned into strings and stored in dateRangeLiveData, which
 * the reload and invalidate helpers read for their loads. The label then follows the selected
 * range type.
 */
package app.telrenex.ui

import localization.isPersian
import app.ui3.formatDate
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment
import java.util.Date

class FilterLabelUpdater(val telreNexFragment: NewTelreNexFragment) {
    fun update()
    {
        telreNexFragment.checkDateRange(telreNexFragment.pnlFilterViewModel.selectedDateRange.value)
        telreNexFragment.dateRangeLiveData.value =
            telreNexFragment.toDateRangeStrings(telreNexFragment.pnlFilterViewModel.selectedDateRange.value)
        // Known range types map to fixed labels. Any other type yields null, and a null text
        // leaves the button empty.
        val txt = when (telreNexFragment.pnlFilterViewModel.currentSelectedRangeType.value) {
            R.id.date_filter_past_7_days -> {
                telreNexFragment.getString(R.string.past_7_days)
            }

            R.id.date_filter_past_30_days -> {
                telreNexFragment.getString(R.string.past_30_days)
            }

            R.id.date_filter_custom_range -> {
                val dateRange = telreNexFragment.pnlFilterViewModel.selectedDateRange.value
                // The range pair holds epoch milliseconds, which are formatted as year/month/day.
                val startDate = dateRange?.let { Date(it.first).formatDate("yyyy/MM/dd") }
                val endDate = dateRange?.let { Date(it.second).formatDate("yyyy/MM/dd") }
                // Persian layout shows the later date first
                telreNexFragment.getString(R.string.custom_range) + " \n " +
                        (if (telreNexFragment.requireContext().isPersian()) "$endDate-$startDate"
                        else "$startDate-$endDate")
            }

            else -> {
                null
            }
        }
        telreNexFragment.requireView().findViewById<MaterialButton>(R.id.btn_filter).text = txt
    }

}
