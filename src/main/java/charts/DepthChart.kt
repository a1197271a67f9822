package charts

import android.view.View
import com.github.mikephil.charting.charts.LineChart

/**
 * The depth chart before the first depth arrives: no "no data" text, and hidden until
 * depthEventCoroutine has styled and filled it (it calls show()).
 */
fun setupDepthChart(chart: LineChart) {
    chart.setNoDataText("")
    chart.visibility = View.INVISIBLE
}
