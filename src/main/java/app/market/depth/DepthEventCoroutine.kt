/*
 * Applies one market depth event to the depth screen by pushing its ask and bid lists into the two
 * adapters and, while the fragment's firstLoad flag is set, styling and filling the depth line
 * chart. Both event kinds are dropped unless their market equals the view model's current market.
 * Each adapter's list is replaced first, then its maximum by amount is recomputed and the market's
 * step values are copied in. The chart path trims both sides to an equal price distance from the
 * middle price, sets the axis bounds from the trimmed lists, and clears firstLoad only after both
 * sides have entries.
 */
package app.market.depth

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.exbito.app.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.nordadex.stadroid.market.data.model.MarketDepthEvent
import io.nordadex.stadroid.market.presentation.depth.MarketDepthFragment
import java.math.BigDecimal
import kotlin.math.min
import views.isRtl
import views.show

/**
 * "init" replaces both order lists and, until both sides have filled it once, styles and fills
 * the chart. "update" only changes the lists. Any other event is ignored.
 */
fun depthEventCoroutine(
    fragment: MarketDepthFragment,
    asksAdapter: DepthAdapter,
    bidsAdapter: DepthAdapter,
    view: View,
    depthEvent: MarketDepthEvent
) {
    if (depthEvent.event == "init") {
        // A stale event for a previously selected market would otherwise overwrite the lists of
        // the market now on screen.
        if (depthEvent.depth.market == fragment.viewModel.currentMarket.value) {
            val askItems = asksAdapter.sortedList
            // Wrapping replaceAll in begin and end batched updates groups the list's change
            // notifications for the whole replacement.
            askItems.beginBatchedUpdates()
            askItems.replaceAll(depthEvent.depth.asks)
            askItems.endBatchedUpdates()
            // Runs after the batch ends, so the maximum is taken over the new asks rather than the
            // old ones.
            asksAdapter.findMaxValueByAmount()
            // Falls back to zero while the view model has no market loaded yet.
            asksAdapter.priceStep = fragment.viewModel.market.value?.priceStep
                ?: BigDecimal.ZERO
            // amountScale takes the market's amountStep, or zero when no market is loaded.
            asksAdapter.amountScale = fragment.viewModel.market.value?.amountStep
                ?: BigDecimal.ZERO

            val bidItems = bidsAdapter.sortedList
            bidItems.beginBatchedUpdates()
            bidItems.replaceAll(depthEvent.depth.bids)
            bidItems.endBatchedUpdates()
            bidsAdapter.findMaxValueByAmount()
            bidsAdapter.priceStep = fragment.viewModel.market.value?.priceStep
                ?: BigDecimal.ZERO
            bidsAdapter.amountScale = fragment.viewModel.market.value?.amountStep
                ?: BigDecimal.ZERO
            // Chart setup runs until both sides have filled the chart once; firstLoad is then cleared
            // below, so later init events only refill the lists.
            if (fragment.firstLoad) {
                val depth = depthEvent.depth
                // Styling is skipped if the layout has no chart with this id.
                val depthChart = view.findViewById<LineChart>(R.id.market_depth_chart)
                if (depthChart != null) {
                    // The font is loaded once and shared by the x axis, both y axes and the
                    // legend.
                    val typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.sans_main_reg)
                    depthChart.isDoubleTapToZoomEnabled = false
                    depthChart.description.isEnabled = false
                    val chartXAxis = depthChart.xAxis
                    chartXAxis.position = XAxis.XAxisPosition.BOTTOM
                    chartXAxis.setAvoidFirstLastClipping(true)
                    // Three price labels, with the first and last kept from clipping at the chart
                    // edges.
                    chartXAxis.setLabelCount(3)
                    chartXAxis.textColor = ContextCompat.getColor(fragment.requireContext(), R.color.text_secondary)
                    chartXAxis.typeface = typeface
                    val axisLeft = depthChart.axisLeft
                    axisLeft.textColor = ContextCompat.getColor(fragment.requireContext(), R.color.text_secondary)
                    axisLeft.typeface = typeface
                    // The left axis draws its labels inside the plot area, and the right axis is
                    // hidden.
                    axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
                    val axisRight = depthChart.axisRight
                    axisRight.isEnabled = false
                    axisRight.typeface = typeface
                    val legend = depthChart.legend
                    legend.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                    legend.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                    legend.typeface = typeface
                    legend.textColor = ContextCompat.getColor(fragment.requireContext(), R.color.text_secondary)
                    legend.resetCustom()
                    legend.xEntrySpace = 16f
                    val context = fragment.requireContext()
                    // The legend order follows the layout direction, so right-to-left locales list
                    // the entries from the right.
                    legend.direction = if (context.isRtl()) {
                        Legend.LegendDirection.RIGHT_TO_LEFT
                    } else {
                        Legend.LegendDirection.LEFT_TO_RIGHT
                    }
                    depthChart.setDrawBorders(false)
                    depthChart.isDragEnabled = false
                    depthChart.setScaleEnabled(false)
                    depthChart.setPinchZoom(false)
                    // An empty no-data text keeps the chart blank until both data sets are set.
                    depthChart.setNoDataText("")
                }

                // Declared as var so the trimming step below can swap in the trimmed list.
                var asks: List<Entry> = fragment.buildDepthEntries(depth.asks)
                var bids: List<Entry> = fragment.buildDepthEntries(depth.bids)
                // If either side is empty, no data is set and firstLoad stays true, so the next
                // init tries again.
                if (asks.isNotEmpty() && bids.isNotEmpty()) {
                    // asks.first() is read as the lowest ask, and bids.last() and bids.first() as
                    // the highest and lowest bid, so both entry lists are expected in ascending x
                    // order.
                    val lowestAskX = asks.first().x
                    val middlePrice = (bids.last().x + lowestAskX) / 2
                    val bidXSpread = middlePrice - bids.first().x
                    val askXSpread = asks.last().x - middlePrice
                    // Example: bids span 90 to 99 and asks span 101 to 120, so the middle is 100,
                    // the bid spread is 10, the ask spread is 20 and keepX is 10.
                    val keepX = min(bidXSpread, askXSpread)
                    // Trim the wider side so both sides reach the same distance from the middle price
                    if (bidXSpread < askXSpread) {
                        // Continuing the example, only asks at x 110 or below are kept, and a
                        // closing point at x 110 with the depth of the last kept ask ends the
                        // curve flat at the boundary.
                        val keptAsks = asks.filter {
                            it.x - middlePrice <= keepX
                        }
                        val trimmedAsks = keptAsks.toMutableList()
                        trimmedAsks.add(
                            Entry(
                                middlePrice + keepX,
                                keptAsks.last().y
                            )
                        )
                        asks = trimmedAsks
                    } else {
                        // Also taken when both spreads are equal; then every bid is kept and the
                        // inserted point falls on the lowest bid's x.
                        val keptBids = bids.filter {
                            middlePrice - it.x <= keepX
                        }
                        val trimmedBids = keptBids.toMutableList()
                        // Inserted at index 0 so the bid entries stay in ascending x order.
                        trimmedBids.add(
                            0,
                            Entry(
                                middlePrice - keepX,
                                keptBids.first().y
                            )
                        )
                        bids = trimmedBids
                    }

                    val sellersDataSet = LineDataSet(
                        asks,
                        fragment.getString(R.string.sellers)
                    )
                    val buyersDataSet = LineDataSet(
                        bids,
                        fragment.getString(R.string.buyers)
                    )
                    // The colors are assigned after configureChart, so they are the values left on
                    // each set.
                    fragment.configureChart(sellersDataSet)
                    val sellersColor = ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.text_fail
                    )

                    sellersDataSet.apply {
                        color = sellersColor
                        highLightColor = sellersColor
                    }

                    fragment.configureChart(buyersDataSet)
                    val color = ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.text_success
                    )
                    buyersDataSet.apply {
                        this.color = color
                        highLightColor = color
                    }

                    val xAxis = view.findViewById<LineChart>(R.id.market_depth_chart)!!.xAxis
                    xAxis.apply {
                        // With the example above the axis runs from 90 to 110, which is symmetric
                        // around the middle price.
                        axisMinimum = bids.minOf { it.x }
                    }
                    xAxis.apply {
                        axisMaximum = asks.maxOf { it.x }
                    }

                    xAxis.apply {
                        valueFormatter = PriceAxisFormatter(fragment)
                    }

                    view.findViewById<LineChart>(R.id.market_depth_chart)!!.apply {
                        // notifyDataSetChanged followed by invalidate makes the chart recompute
                        // from the new data and redraw.
                        data = LineData(sellersDataSet, buyersDataSet)
                        notifyDataSetChanged()
                        invalidate()
                    }
                }

                val chart = view.findViewById<LineChart>(R.id.market_depth_chart)!!
                // The chart is made visible even when one side was empty and no data was set.
                chart.show()
                // Cleared only once both sides filled the chart, so a later init can still fill it.
                if (asks.isNotEmpty() && bids.isNotEmpty()) {
                    fragment.firstLoad = false
                }
            }
        }
    } else if (depthEvent.event == "update") {
        // Updates only touch the adapters; the chart keeps whatever the init events drew.
        if (depthEvent.depth.market == fragment.viewModel.currentMarket.value) {
            asksAdapter.updateItems(depthEvent.depth.asks)
            bidsAdapter.updateItems(depthEvent.depth.bids)
        }
    }
}
