/*
 * Renders the cumulative profit-and-loss result into the cumulativeProfitAndLossChart container,
 * replacing its children for each state. Loading shows a spinner; success builds a fresh LineChart
 * plus a colored subtitle; network errors and HTTP errors other than unauthorized put emptyView in
 * the container with a message. An unauthorized HTTP error leaves the container as it was and,
 * only the first time per fragment, reports preview mode through telreNexViewModel. subTitleHolder
 * carries the subtitle out to the caller.
 */
package app.telrenex.ui

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import errors.finnotechErrorResId
import errors.isUnauthorizedError
import dimens.dpToPx
import localization.isPersian
import app.util.showChart
import views.showLoading
import com.exbito.app.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.telrenex.data.model.CumulativePnl
import io.nordadex.stadroid.telrenex.data.model.CumulativePnlData
import io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

fun NewTelreNexFragment.fillCumulativePnl(
    resource: ApiResult<CumulativePnl>,
    subTitleHolder: Ref.ObjectRef<CharSequence?>,
    emptyView: View
) {
    when (resource) {
        is ApiResult.Loading -> {
            requireView().findViewById<FrameLayout>(R.id.cumulativeProfitAndLossChart)
                .removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.cumulativeProfitAndLossChart)
                .showLoading()
        }
        is ApiResult.Success -> {
            // Cleared first, so an empty or null data list blanks any subtitle left from a
            // previous load.
            subTitleHolder.element = null

            // subtitle shows the latest cumulative value, colored by its sign
            resource.response.data?.takeIf { it.isNotEmpty() }?.let {
                // Only the last point is used: a value of -3.5 gives abs 3.5, sign - and the text
                // -3.5 % in the fail color, while 2 gives +2 % in the success color.
                val lastValue = BigDecimal(it.last().value)
                val stringSTR = lastValue.abs().toString()
                // Comparison goes through compareTo, so 0.00 counts as zero and gets no sign and
                // the primary color.
                val sign =
                    if (lastValue > BigDecimal.ZERO) "+" else if (lastValue < BigDecimal.ZERO) "-" else ""
                val sss = SpannableString(sign + stringSTR + " %")
                val color = ContextCompat.getColor(
                    requireContext(), when (sign) {
                        "+" -> R.color.text_success
                        "-" -> R.color.text_fail
                        else -> R.color.text_primary
                    }
                )
                sss.setSpan(ForegroundColorSpan(color), 0, sss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                subTitleHolder.element = sss
            }
            requireView().findViewById<MaterialTextView>(R.id.cumulativeProfitAndLossChartSubtitle)
                .text = subTitleHolder.element

            val lineChart = LineChart(this.requireContext())
            val data: List<CumulativePnlData> = resource.response.data
            val tiliTypeFace: Typeface? =
                ResourcesCompat.getFont(requireContext(), R.font.sans_main_reg)
            lineChart.setDoubleTapToZoomEnabled(false)
            // disable description text
            lineChart.getDescription().setEnabled(false)

            val xAxis: XAxis = lineChart.getXAxis()
            xAxis.position = XAxis.XAxisPosition.BOTTOM
            xAxis.setAvoidFirstLastClipping(true)
            xAxis.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.text_secondary
                )
            )
            // Entry x values are the dates' time values, so this formatter receives those to build
            // the labels.
            xAxis.valueFormatter = DayOfMonthAxisFormatter()
            xAxis.typeface = tiliTypeFace
            xAxis.setDrawGridLines(false)
            val yAxis: YAxis = lineChart.getAxisLeft()
            yAxis.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.text_secondary
                )
            )
            yAxis.typeface = tiliTypeFace
            yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            yAxis.setDrawAxisLine(false)
            yAxis.valueFormatter= HiddenValueAxisFormatter(this)
            lineChart.axisRight.isEnabled = false
            lineChart.legend.isEnabled = false
            lineChart.setDrawBorders(false)
            lineChart.setNoDataText("")
            lineChart.setScaleEnabled(false)

            // The marker view receives the same data list the entries are built from, one entry
            // per item in the same order.
            val mv = PnlMarkerView(
                requireContext(),
                (if (requireContext().isPersian()) R.layout.custom_marker_view_persian else R.layout.custom_marker_view),
                data
            )
            lineChart.marker = mv
            val lineEntries = ArrayList<Entry>()
            for (it in resource.response.data) {
                lineEntries.add(
                    Entry(
                        it.date.time.toFloat(),
                        it.value.toFloat()
                    )
                )
            }
            val lineDataSet = LineDataSet(
                lineEntries,
                ""
            )
            lineDataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
            lineDataSet.setDrawCircles(true)
            lineDataSet.setDrawCircleHole(false)
            // Dashes of 10 with gaps of 5, starting at phase 5.
            lineDataSet.enableDashedLine(10f, 5f, 5f)
            lineDataSet.setDrawIcons(false)
            lineDataSet.fillColor = ContextCompat.getColor(
                requireContext(), R.color.colorAccent
            )
            // each point is colored by the sign of its value
            val colors: ArrayList<Int?> = java.util.ArrayList()
            // entryCount - 1 is the last index; with no entries the range 0..-1 is empty and no
            // colors are added.
            val entryCount = lineDataSet.entryCount - 1
            // A value of exactly 0 counts as a gain here, unlike the subtitle, which shows 0 in
            // the primary color; -1, 0 and 2 give fail, success, success.
            for (i in 0..entryCount) {
                colors.add(
                    if (lineDataSet.getEntryForIndex(i).y >= 0) ContextCompat.getColor(
                        requireContext(),
                        R.color.text_success
                    ) else ContextCompat.getColor(requireContext(), R.color.text_fail)
                )
            }
            lineDataSet.setCircleColors(
                colors
            )
            lineChart.data = LineData(lineDataSet)
            lineChart.invalidate()

            // Label count is capped at 8: 30 points give 8 labels, 5 points give 5.
            lineChart.xAxis.setLabelCount(if (lineEntries.size > 8) 8 else lineEntries.size)

            // The chart is created fresh each time, so the previous chart or spinner is removed
            // before it is added.
            requireView().findViewById<FrameLayout>(R.id.cumulativeProfitAndLossChart)
                .removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.cumulativeProfitAndLossChart)
                .showChart()

            // -1 is MATCH_PARENT, so the chart fills the width at a fixed 200dp height.
            val height = dpToPx(200)
            requireView().findViewById<FrameLayout>(R.id.cumulativeProfitAndLossChart)
                .addView(lineChart, FrameLayout.LayoutParams(-1, height))
        }
        is ApiResult.NetworkException -> {
            // Removing children first also detaches emptyView if an earlier error added it here,
            // since Android refuses to add a view that still has a parent.
            requireView().findViewById<FrameLayout>(R.id.cumulativeProfitAndLossChart)
                .removeAllViews()
            requireView().findViewById<FrameLayout>(R.id.cumulativeProfitAndLossChart)
                .showChart()
            // Network failures always show the generic try-again text.
            emptyView.findViewById<TextView>(R.id.empty_state_text)
                .text = getString(R.string.problem_occurred_try_again_toast)
            val height = dpToPx(200)
            requireView().findViewById<FrameLayout>(R.id.cumulativeProfitAndLossChart)
                .addView(emptyView, FrameLayout.LayoutParams(-1, height))
        }
        is ApiResult.HttpException -> {
            // Unauthorized errors leave the container alone, so whatever it showed, such as the
            // spinner, stays.
            if (resource.exception.isUnauthorizedError()) {
                // pendingIndex lives on the fragment and is never reset here, so only the first
                // unauthorized response posts the preview pair; later ones only raise the count.
                pendingIndex++
                if (pendingIndex == 1) {
                    // The pair is true plus the message resource for this error.
                    telreNexViewModel.getIsPreview()
                        .value = (Pair(true, resource.exception.finnotechErrorResId()))
                }

            } else {
                requireView().findViewById<FrameLayout>(R.id.cumulativeProfitAndLossChart)
                    .removeAllViews()
                requireView().findViewById<FrameLayout>(R.id.cumulativeProfitAndLossChart)
                    .showChart()
                // Other HTTP errors show a message chosen from the exception instead of the
                // generic one.
                emptyView.findViewById<TextView>(R.id.empty_state_text)
                    .text = getString(resource.exception.finnotechErrorResId())
                val height = dpToPx(200)
                requireView().findViewById<FrameLayout>(R.id.cumulativeProfitAndLossChart)
                    .addView(emptyView, FrameLayout.LayoutParams(-1, height))

            }
        }
    }

}
