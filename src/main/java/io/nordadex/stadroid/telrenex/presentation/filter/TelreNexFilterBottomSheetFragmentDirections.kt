package io.nordadex.stadroid.telrenex.presentation.filter

import android.os.Bundle
import androidx.navigation.NavDirections
import com.exbito.app.R

/**
 * Safe Args style action of this sheet in res/xml/nav_graph_main.xml: the date range picker
 * (DateRangePickerFragment), given its start_date/end_date and, from the portfolio, portfolio = "portfolio".
 */
object TelreNexFilterBottomSheetFragmentDirections {
    fun actionTelreNexToDateRangePicker(preSelectedRange: Array<Long>?, isFromTelreNex: Boolean): NavDirections = object : NavDirections {
        override val actionId: Int = R.id.action_telreNex_to_dateRangePicker
        override val arguments: Bundle get() = Bundle().apply {
            preSelectedRange?.let { putLong("start_date", it[0]); putLong("end_date", it[1]) }
            if (isFromTelreNex) putString("portfolio", "portfolio")
        }
    }
}
