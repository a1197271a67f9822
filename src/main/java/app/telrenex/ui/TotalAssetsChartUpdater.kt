/*
 * Shows the total-assets chart area of a NewTelreNexFragment for each ApiResult state, inside the
 * R.id.changesChart FrameLayout. A success builds a fresh LineChart from the TotalAssetEstimation
 * points and swaps it in. Loading empties the container and starts its loading indicator. Errors
 * replace the content with the shared errorView and a message. Unauthorized HTTP errors instead
 * signal a retry through the view model, gated by pendingIndex.
 */
package app.telrenex.ui

import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import dimens.dpToPx
import localization.isPersian
import app.ext.startLoading
import app.ext.stopLoading
import app.util.AppHelpers
import com.exbito.app.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.telrenex.data.model.TotalAssetEstimation
import io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment

/**
 * errorView is one instance reused across calls. removeAllViews detaches it before each addView,
 * since a View that already has a parent cannot be added again.
 */
class TotalAssetsChartUpdater(val telreNexFragment: NewTelreNexFragment, val errorView: View) {

    fun update(status: ApiResult<*>) {
        when (status) {
            is ApiResult.Success -> {
                // A new chart is built on every success, so no chart state carries over from an
                // earlier result.
                val chart = LineChart(telreNexFragment.requireContext())

                val uiHelper = telreNexFragment
                val customTypeface: Typeface? = ResourcesCompat.getFont(uiHelper.requireContext(),
                    R.font.sans_main_reg)

                // ------------------------------
// Chart Setup
// ------------------------------
                chart.setDoubleTapToZoomEnabled(false)
                // Double-tap zoom and pinch scaling (setScaleEnabled below) are both off, so the
                // chart always shows the full range.
                chart.description.isEnabled = false

                // X-axis configuration
                chart.xAxis.apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    setAvoidFirstLastClipping(true)
                    textColor = ContextCompat.getColor(uiHelper.requireContext(),
                        R.color.text_secondary)
                    valueFormatter = YearlyAxisFormatter()
                    typeface = customTypeface
                    setDrawGridLines(false)
                }


                // Y-axis (left and right)
                val yFormatter = NewTelreNexPlainFormatter(telreNexFragment)

                chart.axisLeft.apply {
                    textColor = ContextCompat.getColor(uiHelper.requireContext(),
                        R.color.text_secondary)
                    typeface = customTypeface
                    setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                    setDrawAxisLine(false)
                    valueFormatter = yFormatter
                }

                chart.axisRight.isEnabled = false

                // Legend
                chart.legend.isEnabled = false
                chart.setDrawBorders(false)
                chart.setNoDataText("")
                chart.setScaleEnabled(false)
                // ------------------------------
// Entries + Colors
// ------------------------------
                val entries = (status.response as TotalAssetEstimation).data.map {
                    // Each point's x is its date in epoch milliseconds as a Float, and its y is
                    // the point's value; the list keeps the order of the response data. The cast
                    // requires a Success here to carry a TotalAssetEstimation; any other response
                    // type throws ClassCastException.
                    Entry(it.date.time.toFloat(), it.value.toFloat())
                }


                // A Persian context picks the Persian marker layout; any other context gets the
                // default one.
                val markerLayout =
                    if (telreNexFragment.requireContext()
                            .isPersian()
                    ) R.layout.custom_marker_view_persian
                    else R.layout.custom_marker_view

                // The marker receives the same data list the entries were built from, in the same
                // order.
                chart.marker = PnlMarkerView(
                    telreNexFragment.requireContext(),
                    markerLayout,
                    (status.response as TotalAssetEstimation).data
                )

                val dataSet = LineDataSet(entries, "").apply {
                    // Cubic Bézier mode draws a smoothed curve through the points rather than
                    // straight segments.
                    mode = LineDataSet.Mode.CUBIC_BEZIER
                    F0()
                    setDrawCircles(true)
                    setDrawCircleHole(false)
                    K0()
                    setCircleColor(ContextCompat.getColor(uiHelper.requireContext(),
                        R.color.colorAccent))
                    color = ContextCompat.getColor(uiHelper.requireContext(),
                        R.color.colorAccent)
                }

                chart.data = LineData(dataSet)
                chart.invalidate()

                // At most 8 labels on the x-axis
                if (entries.size <= 8) {
                    // The label count is min(size, 8): for example, 5 points give 5 labels and 20
                    // points give 8.
                    chart.xAxis.setLabelCount(entries.size)
                } else {
                    chart.xAxis.setLabelCount(8)
                }

                // The order matters: clear the old content, stop the loading indicator, then add
                // the chart at full width and 200 dp high.
                telreNexFragment.requireView().findViewById<FrameLayout>(R.id.changesChart)
                    .removeAllViews()
                telreNexFragment.requireView().findViewById<FrameLayout>(R.id.changesChart).stopLoading()
                telreNexFragment.requireView().findViewById<FrameLayout>(R.id.changesChart)
                    .addView(chart,
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            uiHelper.dpToPx(200)))
            }

            is ApiResult.Loading -> {
                // Clearing first removes any earlier chart or error view before the loading
                // indicator starts.
                telreNexFragment.requireView().findViewById<FrameLayout>(R.id.changesChart)
                    .removeAllViews()
                telreNexFragment.requireView().findViewById<FrameLayout>(R.id.changesChart).startLoading()
            }

            is ApiResult.HttpException -> {
                if (AppHelpers.isUnauthorizedError(status.exception)) {
                    // Unauthorized errors leave the container untouched and only count
                    // pendingIndex up. The retry pair (true, message resource id) is posted only
                    // when the count reaches 1, so later unauthorized errors post nothing while
                    // the count stays above 1.
                    telreNexFragment.pendingIndex++
                    if (telreNexFragment.pendingIndex == 1) {
                        telreNexFragment.telreNexViewModel.errorRetryLiveData.value = Pair(
                            true,
                            (AppHelpers.finnotechErrorResId(status.exception)))
                    }
                } else {


                    // Other HTTP errors show errorView with a message resource picked from the
                    // exception, at the same 200 dp height as the chart.
                    telreNexFragment.requireView().findViewById<FrameLayout>(R.id.changesChart)
                        .removeAllViews()
                    telreNexFragment.requireView().findViewById<FrameLayout>(R.id.changesChart)
                        .stopLoading()
                    errorView.findViewById<TextView>(R.id.empty_state_text).text =
                        telreNexFragment.getString(AppHelpers.finnotechErrorResId(status.exception))
                    telreNexFragment.requireView().findViewById<FrameLayout>(R.id.changesChart)
                        .addView(errorView,
                            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                telreNexFragment.dpToPx(200)))
                }
            }

            is ApiResult.NetworkException -> {
                // Network failures use one fixed try-again message instead of one derived from the
                // exception.
                telreNexFragment.requireView().findViewById<FrameLayout>(R.id.changesChart)
                    .removeAllViews()
                telreNexFragment.requireView().findViewById<FrameLayout>(R.id.changesChart).stopLoading()
                errorView.findViewById<TextView>(R.id.empty_state_text).text =
                    telreNexFragment.getString(R.string.problem_occurred_try_again_toast)
                telreNexFragment.requireView().findViewById<FrameLayout>(R.id.changesChart)
                    .addView(errorView,
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            telreNexFragment.dpToPx(200)))
            }
        }
    }
}
