package chart

import android.view.View
import android.view.ViewTreeObserver
import com.exbito.app.R
import com.github.fujianlian.klinechart.KLineChartView
import io.nordadex.stadroid.market.presentation.chart.MarketCandlestickFragment

/** Once the filled chart is laid out, redraws it at its measured size and stops listening. */
class ChartGlobalLayoutListener(private val view: View, private val fragment: MarketCandlestickFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val chart = view.findViewById<KLineChartView>(R.id.chart) ?: return
        chart.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (fragment.isAdded) chart.invalidate()
    }
}
