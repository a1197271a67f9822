/*
 * Renders the daily profit-and-loss section of NewTelreNexFragment from one ApiResult at a time by
 * swapping the content of the dailyProfitAndLossChart container. Loading empties and hides the
 * container. Success stores the items in the fragment's view model, sets a colored subtitle from
 * the last item and adds a newly built bar chart. HTTP and network errors put a message into the
 * supplied errorView and add that view instead. Auth errors work differently: they raise the
 * fragment's pendingIndex, a counter that PnlHeaderLoader also raises, and authErrorEvent fires
 * only when that counter reaches 1.
 */
package app.telrenex.ui

import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import errors.finnotechErrorResId
import app.errors.isAuthError
import dimens.dpToPx
import app.ui3.formatAbbreviated
import views.hide
import app.util.isPersianLocale
import views.show
import com.exbito.app.R
import com.google.android.material.textview.MaterialTextView
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.telrenex.data.model.DailyPnl
import io.nordadex.stadroid.telrenex.presentation.NewTelreNexFragment
import java.math.BigDecimal
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Keeps no state of its own. errorView is one view reused for every error result, so each error
 * call overwrites the text left by the previous one.
 */
internal class DailyPnlChartLoader(
    private val fragment: NewTelreNexFragment,
    private val errorView: View
) {
    fun load(result: ApiResult<DailyPnl>) {
        when (result) {
            is ApiResult.Loading -> {
                fragment.requireView().findViewById<FrameLayout>(R.id.dailyProfitAndLossChart).removeAllViews()
                fragment.requireView().findViewById<FrameLayout>(R.id.dailyProfitAndLossChart).hide()
            }
            is ApiResult.Success -> {
                // Clearing before adding replaces the view model's list instead of appending to
                // it. The bar-width calculation below reads this list, so it has to be filled
                // first.
                fragment.telreNexViewModel.dailyPnlItems.clear()
                fragment.telreNexViewModel.dailyPnlItems.addAll(result.response.data)

                // The subtitle shows only the last item's value, not a sum. An empty or null list
                // gives a null subtitle, which becomes empty text below.
                val totalValue = result.response.data?.takeIf { it.isNotEmpty() }?.last()?.value
                val subtitle = totalValue?.let {
                    val decimal = BigDecimal(it)
                    val prefix = when {
                        decimal > BigDecimal.ZERO -> "+"
                        decimal < BigDecimal.ZERO -> "-"
                        else -> ""
                    }
                    val fmt = decimal.formatAbbreviated(RoundedValueFunction.INSTANCE)
                    val coloredPrefix = prefix
                    val spannableString = android.text.SpannableString(fmt)
                    // The sign only picks the span color and is never written into the text. For
                    // example, 12.5 gives text_success, -3 gives text_fail and 0 gives
                    // text_primary.
                    val color = when (coloredPrefix) {
                        "+" -> ContextCompat.getColor(fragment.requireContext(), R.color.text_success)
                        "-" -> ContextCompat.getColor(fragment.requireContext(), R.color.text_fail)
                        else -> ContextCompat.getColor(fragment.requireContext(), R.color.text_primary)
                    }
                    val foregroundSpan = ForegroundColorSpan(color)
                    spannableString.setSpan(
                        foregroundSpan,
                        0,
                        spannableString.length,
                        android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableString
                }

                fragment.requireView().findViewById<MaterialTextView>(R.id.dailyProfitAndLossChartSubtitle).text = subtitle ?: ""

                // A new chart is built on every Success. The previous chart is dropped when the
                // container is cleared just before this one is added.
                val chart = com.github.mikephil.charting.charts.BarChart(fragment.requireContext())
                val items = result.response.data
                val typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.sans_main_reg)

                chart.setDoubleTapToZoomEnabled(false)
                chart.description.a = false
                chart.setFitBars(true)

                val xAxis = chart.xAxis
                xAxis.G = com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM
                xAxis.F = true
                xAxis.f = ContextCompat.getColor(fragment.requireContext(), R.color.text_secondary)
                xAxis.g = DateAxisFormatter()
                xAxis.d = typeface
                xAxis.r = false

                val yAxis = chart.axisLeft
                yAxis.f = ContextCompat.getColor(fragment.requireContext(), R.color.text_secondary)
                yAxis.d = typeface
                yAxis.J = com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART
                yAxis.s = false
                yAxis.g = WeeklyAxisFormatter(fragment)

                chart.axisRight.a = false
                chart.legend.a = false
                chart.setDrawBorders(false)
                chart.setDrawBarShadow(false)
                chart.setNoDataText("")
                chart.setScaleEnabled(false)

                // The marker layout follows the device locale, and the marker receives the same
                // items list that is plotted below.
                val markerView = PnlMarkerView(
                    fragment.requireContext(),
                    if (fragment.requireContext().isPersianLocale())
                        R.layout.custom_marker_view_persian
                    else
                        R.layout.custom_marker_view,
                    items
                )
                chart.setMarker(markerView)

                val entries = mutableListOf<com.github.mikephil.charting.data.BarEntry>()
                // Each item becomes one bar, with x taken from its date's time value and y from
                // its value. The width computed below uses those same date time values, so it is
                // in the x axis's units.
                result.response.data.forEach { day ->
                    val entry = com.github.mikephil.charting.data.BarEntry(day.date.time.toFloat(), day.value.toFloat())
                    entries.add(entry)
                }

                val dataSet = com.github.mikephil.charting.data.BarDataSet(entries)
                dataSet.F0()

                // Builds one color per index of the data set, choosing text_success or text_fail
                // for each entry, so the colors line up with the bars in order.
                val colors = mutableListOf<Int>()
                for (i in 0 until dataSet.u0()) {
                    val entry = dataSet.K(i) as com.github.mikephil.charting.data.BarEntry
                    val color = if (entry.d >= 0f) {
                        ContextCompat.getColor(fragment.requireContext(), R.color.text_success)
                    } else {
                        ContextCompat.getColor(fragment.requireContext(), R.color.text_fail)
                    }
                    colors.add(color)
                }

                dataSet.a = colors

                val data = com.github.mikephil.charting.data.BarData(dataSet)
                // Bar width: half of the average time span per item, in milliseconds
                val totalDays =
                    ((fragment.telreNexViewModel.dailyPnlItems.firstOrNull()?.date?.time
                        ?.let { time ->
                            fragment.telreNexViewModel.dailyPnlItems.lastOrNull()?.date?.time
                                ?.let { it - time }
                        })?.div(fragment.telreNexViewModel.dailyPnlItems.size))?.div(2)
                        ?.takeIf { it > 0 }
                        ?: 3600000L
                // For example, 7 items spanning 6 days is 518,400,000 ms. Integer division by 7
                // gives 74,057,142, and halving gives 37,028,571 ms. An empty list, or a zero span
                // (a single day's item), uses the one-hour fallback of 3,600,000.
                data.j = totalDays * 1.0f

                chart.setData(data)
                // invalidate requests a redraw now that the new data is set.
                chart.invalidate()
                // The value passed is the entry count capped at 8. For example, 5 entries pass 5
                // and 30 entries pass 8.
                chart.xAxis.f(if (entries.size <= 8) entries.size else 8)

                // Removing all views first drops the previous chart or error view so that only one
                // child is shown. It also detaches errorView if this container held it.
                fragment.requireView().findViewById<FrameLayout>(R.id.dailyProfitAndLossChart).removeAllViews()
                fragment.requireView().findViewById<FrameLayout>(R.id.dailyProfitAndLossChart).show()
                // -1 is MATCH_PARENT for the width. The height is fixed at 200 dp, the same as in
                // both error branches, so the section keeps its size whichever content it shows.
                fragment.requireView().findViewById<FrameLayout>(R.id.dailyProfitAndLossChart).addView(
                    chart,
                    FrameLayout.LayoutParams(
                        -1,
                        fragment.dpToPx(200)
                    )
                )
            }
            is ApiResult.HttpException -> {
                // The counter lives on the fragment, and PnlHeaderLoader raises it too, so once it
                // is past 1 a later auth error from either loader raises nothing. This branch
                // leaves the container untouched; after Loading it stays hidden and empty.
                if (result.exception.isAuthError()) {
                    // Only the first auth error is reported
                    fragment.pendingIndex++
                    if (fragment.pendingIndex == 1) {
                        // The event carries true and the string resource of the exception's
                        // message.
                        fragment.telreNexViewModel.authErrorEvent.value = Pair(true, result.exception.finnotechErrorResId())
                    }
                } else {
                    fragment.requireView().findViewById<FrameLayout>(R.id.dailyProfitAndLossChart).removeAllViews()
                    fragment.requireView().findViewById<FrameLayout>(R.id.dailyProfitAndLossChart).show()
                    // The message comes from finnotechErrorResId on the exception. It overwrites
                    // any earlier text on the shared errorView.
                    errorView.findViewById<TextView>(R.id.empty_state_text).text = fragment.getString(result.exception.finnotechErrorResId())
                    fragment.requireView().findViewById<FrameLayout>(R.id.dailyProfitAndLossChart).addView(
                        errorView,
                        FrameLayout.LayoutParams(
                            -1,
                            fragment.dpToPx(200)
                        )
                    )
                }
            }
            is ApiResult.NetworkException -> {
                fragment.requireView().findViewById<FrameLayout>(R.id.dailyProfitAndLossChart).removeAllViews()
                // A network failure has no exception-specific text, so a generic try-again string
                // is shown.
                errorView.findViewById<TextView>(R.id.empty_state_text).text = fragment.getString(R.string.problem_occurred_try_again_toast)
                fragment.requireView().findViewById<FrameLayout>(R.id.dailyProfitAndLossChart).show()
                fragment.requireView().findViewById<FrameLayout>(R.id.dailyProfitAndLossChart).addView(
                    errorView,
                    FrameLayout.LayoutParams(
                        -1,
                        fragment.dpToPx(200)
                    )
                )
            }
        }
    }
}
