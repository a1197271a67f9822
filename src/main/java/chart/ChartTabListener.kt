package chart

import com.google.android.material.tabs.TabLayout
import interval.ChartInterval
import io.nordadex.stadroid.market.presentation.chart.LandscapeChartFragment

/**
 * Bottom tabs of the landscape chart: the tab's title becomes the selected title; the line tab (tag [LINE])
 * draws the chart as a line, an interval tab (its tag is the ChartInterval name) as candles at its kline interval.
 */
class ChartTabListener(private val fragment: LandscapeChartFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.selectedTitle = tab.text?.toString()
        (tab.tag as String?)?.let {
            fragment.viewModel.labelTertiary.value = it == LINE  // the line tab draws the chart as a line, an interval tab as candles
            if (it == LINE) return
            fragment.viewModel.klineInterval.value = ChartInterval.valueOf(it).time
            fragment.viewModel.favoriteState.value = false
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}

    companion object { const val LINE = "line" }
}
