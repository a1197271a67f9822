package io.nordadex.stadroid.market.presentation

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.exbito.app.R

/**
 * Navigation from the market page: to the order form, and to the full-screen chart at an interval.
 */
object MarketFragmentDirections {
    fun actionOrder(): NavDirections = ActionOnlyNavDirections(R.id.action_marketDetail_to_trade_fragment)

    fun actionChartTimeline(interval: String): NavDirections = object : NavDirections {
        override val actionId = R.id.action_marketDetail_to_landscapeChartFragment
        override val arguments = bundleOf("interval" to interval)
    }
}
