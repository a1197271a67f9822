package app.dispatch

import android.view.View
import com.github.fujianlian.klinechart.KLineChartAdapter
import com.github.fujianlian.klinechart.KLineEntity

/**
 * Hands the computed candles to the candlestick chart's adapter on the main thread. kind 4 (the
 * one the tree uses) appends them after what the adapter holds.
 */
class ChartAdapterUpdate(
    private val adapter: KLineChartAdapter,
    private val data: List<KLineEntity>,
    private val view: View,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 4) adapter.addFooterData(data)
    }
}
