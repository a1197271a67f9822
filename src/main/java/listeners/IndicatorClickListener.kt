package listeners

import android.view.View
import androidx.fragment.app.Fragment
import indicator.ChartIndicator
import io.nordadex.stadroid.market.presentation.chart.LandscapeChartFragment
import io.nordadex.stadroid.market.presentation.chart.MarketCandlestickFragment

/**
 * A main-chart indicator label. kind 3 (the landscape chart, the one the tree uses): the chart draws
 * the indicator (as the market page's indicator choice does), it joins the drawn ones and the main
 * indicator row is shown.
 */
class IndicatorClickListener(private val fragment: Fragment, private val indicator: ChartIndicator, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (kind != 3) return
        (fragment as LandscapeChartFragment).viewModel.selectedItem.value = indicator
        MarketCandlestickFragment.selectedIndicators.add(indicator.name)
        (fragment as LandscapeChartFragment).viewDataBinding.characteristicsMain = true
    }
}
