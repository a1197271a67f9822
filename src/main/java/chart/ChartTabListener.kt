package chart

import com.google.android.material.tabs.TabLayout
import interval.ChartInterval
import io.nordadex.stadroid.market.presentation.chart.LandscapeChartFragment

/**
 * Bottom tabs of the landscape chart: the tab's title becomes the selected title, and an interval
 * tab (its tag is the ChartInterval name; the line tab has none) sets the kline interval.
 */
class ChartTabListener(private val fragment: LandscapeChartFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.selectedTitle = tab.text?.toString()
        (tab.tag as String?)?.let {
            fragment.viewModel.klineInterval.value = ChartInterval.valueOf(it).time
            fragment.viewModel.favoriteState.value = false
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
