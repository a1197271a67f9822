package chart

import android.view.View
import com.exbito.app.R
import com.github.fujianlian.klinechart.KLineChartView
import io.nordadex.stadroid.market.presentation.chart.LandscapeChartFragment
import io.nordadex.stadroid.market.presentation.chart.MarketCandlestickFragment

/**
 * A sub-chart label of the landscape chart: index is the position in
 * MarketCandlestickFragment.INDICATORS (MACD, KDJ, RSI, WR), the chart's child-draw order.
 */
class ChartTabClickListener(private val fragment: LandscapeChartFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.view?.findViewById<KLineChartView>(R.id.chart)?.setChildDraw(index)
        MarketCandlestickFragment.selectedIndicators.add(MarketCandlestickFragment.INDICATORS[index])
        fragment.viewDataBinding.characteristicsSub = true
    }
}
