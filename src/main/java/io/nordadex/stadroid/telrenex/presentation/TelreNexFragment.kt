/*
 * Builds a profit-and-loss screen as a RecyclerView of modules, one for each entry in tabTitles.
 * Suspend loaders build each module's content. Most loaders wait on a view-model state flow for
 * its first non-Loading result, build a chart or view from it, and store a (model, headline) pair
 * in a private cache field, so later calls return that pair at once. The asset distribution
 * follows a separate path: calculateAssets collects wallet balance overviews, turns them into a
 * top-four-plus-other percentage list and emits it into pnlEvents, where loadAssetDistribution
 * reads it. All loaders share errorCount, so only one unauthorized error event is posted across
 * the whole screen.
 */
package io.nordadex.stadroid.telrenex.presentation

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.common.SwipeRefreshAction
import snackbar.showErrorSnackbar
import app.observers.FragmentEventObserver
import app.filter2.TelreNexFilterViewModel
import flows.collectLatestFragmentLifecycleFlow
import utils.formatIso
import app.ui3.formatAmount
import views.ViewUtils.isPersianLocale as isPersian
import app.ui3.formatAbbreviated
import utils.setEndOfDay
import utils.setStartOfDay
import app.telrenex.ui.DailyAxisFormatter
import app.telrenex.ui.InitFiltersLambda
import app.telrenex.ui.InitPortfolioListLambda
import app.telrenex.ui.TelreNexAdapter
import app.telrenex.ui.TelreNexPlainFormatter
import app.telrenex.ui.TelreNexSimpleFormatter
import app.telrenex.ui.TelreNexTabSelectAction
import app.telrenex.ui.TelreNexTotalAssetsView
import app.telrenex.ui.TelreNexValueFormatter
import app.telrenex.ui.MonthlyAxisFormatter
import app.telrenex.ui.PnlMarkerView
import app.telrenex.ui.QuarterlyAxisFormatter
import app.telrenex.ui.TelreNexRoundedValueFunction
import app.telrenex.ui.ShowFilterSheetAction
import app.widget.SnackbarHelper.showSnackbar
import app.util.AppHelpers
import com.exbito.app.R
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.telrenex.data.model.AdapterModel
import io.nordadex.stadroid.telrenex.data.model.AssetModel
import io.nordadex.stadroid.telrenex.data.model.CumulativePnl
import io.nordadex.stadroid.telrenex.data.model.DailyPnl
import io.nordadex.stadroid.telrenex.data.model.Pnl
import io.nordadex.stadroid.telrenex.data.model.PnlValue
import io.nordadex.stadroid.telrenex.data.model.TotalAssetEstimation
import io.nordadex.stadroid.util.ShowAssetToggleManager
import io.nordadex.stadroid.wallet.presentation.WalletViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * Hilt injects the fragment's dependencies, which fills showAssetToggleManager before onCreateView
 * uses it.
 */
@AndroidEntryPoint
class TelreNexFragment : Hilt_TelreNexFragment() {

    /**
     * All three view models come from viewModels(), so they are scoped to this fragment rather
     * than shared with the activity.
     */
    val viewModel: TelreNexViewModel by viewModels()
    /**
     * Supplies the balance texts and LiveData for the total-assets view, and the balanceOverviews
     * flow that calculateAssets collects.
     */
    val walletViewModel: WalletViewModel by viewModels()
    /**
     * Its dateRange seeds dateRangeLiveData in onViewCreated, and its filterApplyEvents rerun
     * InitFiltersLambda.
     */
    val filterViewModel: TelreNexFilterViewModel by viewModels()
    /**
     * Holds the ISO start and end strings built by formatDateRange, or null when no range is
     * picked. loadDailyPnl passes the current value to viewModel.setDateRange before it waits for
     * data.
     */
    val dateRangeLiveData = MutableLiveData<Pair<String, String>?>()
    /**
     * Stays null until onViewCreated builds the adapter. The toggle callback uses a safe call, so
     * a toggle that fires earlier does nothing.
     */
    var adapter: TelreNexAdapter? = null
    /**
     * Each cache field holds the last pair returned by its loader. A non-null value makes the
     * loader return it without waiting again. A failed load is cached too, with null content,
     * until the field is set back to null through its cached* alias.
     */
    private var totalAssetCache: Pair<AdapterModel, CharSequence?>? = null
    private var assetDistributionCache: Pair<AdapterModel, CharSequence?>? = null
    private var totalEstimationCache: Pair<AdapterModel, CharSequence?>? = null
    private var cumulativeCache: Pair<AdapterModel, CharSequence?>? = null
    private var dailyCache: Pair<AdapterModel, CharSequence?>? = null

    /**
     * Resolved on first access, so the fragment must be attached to a context by then.
     */
    val hideBalanceReplacement: String by lazy {
        requireContext().getString(R.string.hide_balance_replacement)
    }

    /**
     * Registered as a lifecycle observer in onCreateView. Its onToggle callback is replaced in
     * onViewCreated.
     */
    @Inject
    lateinit var showAssetToggleManager: ShowAssetToggleManager

    /**
     * Counts unauthorized HTTP results from every loader. Network errors and other HTTP errors
     * never touch it.
     */
    @JvmField internal var errorCount = 0

    /**
     * Starts the PnL and total-balance requests, then suspends until pnlState leaves Loading. Only
     * the PnL result decides whether a view is built; the balance figures reach the view as
     * walletViewModel LiveData and may arrive later.
     */
    suspend fun loadTotalAssets(): Pair<AdapterModel, CharSequence?> {
        totalAssetCache?.let { return it }


        // Both requests are started before the wait below, so the flow can move past Loading.
        viewModel.getPnl()
        walletViewModel.getTotalBalance()
        var totalAssetView: TelreNexTotalAssetsView? = null
        val pnlResult = viewModel.pnlState.first { it !is ApiResult.Loading }
        if (pnlResult is ApiResult.Success) {
            // The response must carry data with daily and monthly values. The !! operators throw a
            // NullPointerException when daily percent or data is missing.
            val daily = (pnlResult.response as Pnl).data?.daily?.percent
            // Rounds to two places with ties away from zero. For example, 1.235 becomes 1.24 and
            // -0.125 becomes -0.13.
            val dailyPercent =
                daily?.setScale(2, RoundingMode.HALF_UP)!!
            val dailyNominal =
                (pnlResult.response as Pnl).data!!.daily.amount
            val dailyValue = PnlValue(
                dailyPercent, dailyNominal
            )
            val monthlyPercent =
                (pnlResult.response as Pnl).data!!.monthly.percent.setScale(2, RoundingMode.HALF_UP)
            val monthlyNominal =
                (pnlResult.response as Pnl).data!!.monthly.amount
            // Despite its name, this holds the monthly percent and amount.
            val dailyMonthly = PnlValue(
                monthlyPercent, monthlyNominal
            )
            // The daily and monthly values are wrapped in fresh LiveData that never changes
            // afterwards. The balance values stay live through walletViewModel.
            totalAssetView = TelreNexTotalAssetsView(
                requireContext(),
                walletViewModel.totalBalanceText,
                walletViewModel.totalQuoteText,
                walletViewModel.availableText,
                walletViewModel.frozenText,
                MutableLiveData<PnlValue>(dailyValue),
                MutableLiveData<PnlValue>(dailyMonthly),
                walletViewModel.selectedCurrency,
                walletViewModel.balanceState,
                this
            )
        } else if (pnlResult is ApiResult.HttpException) {
            if (AppHelpers.isUnauthorizedError(pnlResult.exception)) {
                // errorCount is only ever incremented, so only the first unauthorized
                // result across all loaders of this fragment posts an error event. Later ones are
                // silent.
                errorCount++
                if (errorCount == 1) {
                    viewModel.errorEvents.value =
                        Pair(
                            true,
                            AppHelpers.errorMessageResId(pnlResult.exception)
                        )
                }
            } else {
                // Non-auth HTTP errors show a snackbar on every failed load, unlike the one-time
                // unauthorized event.
                showErrorSnackbar(
                    AppHelpers.errorMessageResId(pnlResult.exception),
                    requireView()
                )
            }
        } else if (pnlResult is ApiResult.NetworkException) {
            // Any other result kind falls through, so the module is returned with a null view.
            showSnackbar(requireView(), R.string.problem_occurred_try_again_toast)
        }
        // The headline is always null for this module. The pair is cached even when totalAssetView
        // stayed null.
        return Pair(
            AdapterModel(totalAssetView, null), null
        ).also {
            totalAssetCache = it
        }
    }

    /**
     * Unlike loadTotalAssets, this starts no request of its own. It only waits on
     * totalAssetEstimationState, so something else must trigger the fetch.
     */
    suspend fun loadTotalEstimation(): Pair<AdapterModel, CharSequence?> {
        totalEstimationCache?.let { return it }

        var lineChart: LineChart? = null

        val result = viewModel.totalAssetEstimationState.first { it !is ApiResult.Loading }  // a reload's Loading may reach it first
        if (result is ApiResult.Success) {

            // A new chart is created only on success. On failure the module carries a null view.
            lineChart = LineChart(requireContext())
            // The raw data list goes to the marker so it can show details for the touched point.
            val dataList = (result.response as TotalAssetEstimation).data
            val font =
                ResourcesCompat.getFont(
                    requireContext(),
                    R.font.sans_main_reg
                )
            // Double-tap zoom and scaling are off, so the chart always shows the whole series.
            lineChart.apply {
                setDoubleTapToZoomEnabled(false)
                description.isEnabled = false
                xAxis.apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    setAvoidFirstLastClipping(true)
                    textColor = ContextCompat.getColor(
                        requireContext(),
                        R.color.text_secondary
                    )
                    // X values are epoch milliseconds (see the entries below), so the formatter
                    // receives times, not indices.
                    valueFormatter = QuarterlyAxisFormatter()
                    typeface = font
                    setDrawGridLines(false)
                }
                axisLeft.apply {
                    textColor =
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_secondary
                        )
                    typeface = font
                    setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                    setDrawAxisLine(false)
                    // The left axis labels go through a formatter that is given this fragment.
                    valueFormatter =
                        TelreNexSimpleFormatter(this@TelreNexFragment)
                }
                axisRight.isEnabled = false
                legend.isEnabled = false
                setDrawBorders(false)
                setNoDataText("")
                setScaleEnabled(false)
                // Persian locales get their own marker layout.
                val layout = if (isPersian(requireContext())) R.layout.custom_marker_view_persian else R.layout.custom_marker_view
                marker = PnlMarkerView(
                    requireContext(),
                    layout,
                    dataList
                )
            }
            // Prepare data
            val dataSetList = mutableListOf<Entry>()

            // Each point's x value is the date in epoch milliseconds as a Float. Near 1.7e12, a
            // float only resolves steps of 131072 ms, so points snap to that grid.
            for (i in (result.response as TotalAssetEstimation).data) {
                dataSetList.add(
                    Entry(
                        (i.date.time.toFloat()),
                        i.value.toFloat()
                    )
                )
            }
            val dataSet = LineDataSet(dataSetList, "")
            dataSet.apply {
                mode = LineDataSet.Mode.CUBIC_BEZIER
                setDrawValues(false)
                setDrawCircles(true)
                setDrawCircleHole(false)
                setDrawFilled(false)
                // One accent colour is used for both the line and the circles.
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                ).also {
                    setCircleColor(it)
                    color = it
                }
            }
            val lineData =
                LineData(dataSet)
            // The data is assigned before invalidate so that the redraw uses it.
            lineChart.data = lineData
            lineChart.invalidate()
            // Shows one label per point up to eight. For example, 5 points give 5 labels and 20
            // points give 8.
            lineChart.xAxis.setLabelCount(if (dataSetList.size <= 8) dataSetList.size else 8)
        } else if (result is ApiResult.HttpException) {
            if (AppHelpers.isUnauthorizedError(result.exception)) {
                errorCount++
                if (errorCount == 1) {
                    viewModel.errorEvents.value =
                        Pair(
                            true,
                            AppHelpers.errorMessageResId(result.exception)
                        )
                }
            } else {
                showErrorSnackbar(
                    AppHelpers.errorMessageResId(result.exception),
                    requireView()
                )
            }
        } else if (result is ApiResult.NetworkException) {
            showSnackbar(requireView(), R.string.problem_occurred_try_again_toast)
        }
        return Pair(
            AdapterModel(lineChart, null), null
        ).also {
            totalEstimationCache = it
        }
    }

    /**
     * The order of this list is the module order handed to the adapter. moduleIds exposes the same
     * list.
     */
    val tabTitles = listOf(
        R.string.total_balance,
        R.string.filters,
        R.string.assets_distribution,
        R.string.changes_in_assets,
        R.string.cumulative_profit_and_loss,
        R.string.daily_profit_and_loss
    )

    /**
     * Returns null for a null range. Otherwise both millis are read into default-zone Calendars.
     * The start goes through setStartOfDay and the end through setEndOfDay, then each is formatted
     * with formatIso.
     */
    fun formatDateRange(dateRange: Pair<Long, Long>?): Pair<String, String>? {
        return dateRange?.let {
            val start = Calendar.getInstance().apply { timeInMillis = it.first }
            val end = Calendar.getInstance().apply { timeInMillis = it.second }

            start.setStartOfDay()
            val startFormatted = start.time.formatIso()

            end.setEndOfDay()
            val endFormatted = end.time.formatIso()

            Pair(startFormatted, endFormatted)
        }
    }

    /**
     * Uses the same start and end handling as formatDateRange, but wraps the two strings as
     * BETWEEN(start,end).
     */
    fun formatBetween(dateRange: Pair<Long, Long>?): String? {
        return dateRange?.let {
            val start = Calendar.getInstance().apply { timeInMillis = it.first }
            val end = Calendar.getInstance().apply { timeInMillis = it.second }

            start.setStartOfDay()
            val startFormatted = start.time.formatIso()

            end.setEndOfDay()
            val endFormatted = end.time.formatIso()

            "BETWEEN($startFormatted,$endFormatted)"
        }
    }

    /**
     * Calls calculateAssets to start the computation, then takes the first value of pnlEvents with
     * no Loading filter. A non-Success value leaves the list empty, and that empty result is
     * cached.
     */
    suspend fun loadAssetDistribution(): Pair<AdapterModel, CharSequence?> {
        assetDistributionCache?.let { return it }

        // Each call starts another collector on balanceOverviews in addition to the one started in
        // onViewCreated.
        calculateAssets()
        val filteredList = mutableListOf<AssetModel>()
        val assetsDataState = viewModel.pnlEvents.first()
        if (assetsDataState is ApiResult.Success) {
            (assetsDataState.response as List<AssetModel>?)?.let { filteredList.addAll(it) }
        }
        return Pair(
            AdapterModel(null, filteredList), null
        ).also {
            assetDistributionCache = it
        }
    }

    /**
     * Waits for cumulativePnlState to leave Loading. On success it builds a line chart plus a
     * signed, coloured percentage headline taken from the last point.
     */
    suspend fun loadCumulativePnl(): Pair<AdapterModel, CharSequence?> {
        cumulativeCache?.let { return it }
        var lineChart: LineChart? = null
        val result = viewModel.cumulativePnlState.first { it !is ApiResult.Loading }  // a reload's Loading may reach it first
        var percent: SpannableString? = null
        if (result is ApiResult.Success) {
            (result.response as CumulativePnl).data?.let {
                // An empty list is mapped to null here, so the headline block below is skipped.
                if (it.isNotEmpty() != true) null
                else it
            }?.let {
                // The headline is the last point's percentage, coloured by sign, with zero in the
                // primary text colour. An empty or null data list leaves percent null.
                val decimal = it.last().percentage
                val sign = when {
                    decimal.compareTo(BigDecimal.ZERO) > 0 -> "+"
                    decimal.compareTo(BigDecimal.ZERO) < 0 -> "-"
                    else -> ""
                }
                // For example, a percentage of -1.250 gives sign "-" and text "-1.25 %" in the
                // fail colour. A value of 0.00 gives "0 %" in the primary colour.
                val span = SpannableString("$sign${decimal.abs().stripTrailingZeros().toPlainString()} %")
                span.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            requireContext(),
                            when (sign) {
                                "+" -> R.color.text_success
                                "-" -> R.color.text_fail
                                else -> R.color.text_primary
                            }
                        )
                    ),
                    0,
                    span.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                percent = span
            }
            // The chart is built even when the data list is empty, so the headline can be null
            // while the chart exists.
            lineChart = LineChart(requireContext())
            val dataList = (result.response as CumulativePnl).data
            val font =
                ResourcesCompat.getFont(
                    requireContext(),
                    R.font.sans_main_reg
                )

            lineChart.apply {
                setDoubleTapToZoomEnabled(false)
                description.isEnabled = false
                xAxis.apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    setAvoidFirstLastClipping(true)
                    textColor = ContextCompat.getColor(
                        requireContext(),
                        R.color.text_secondary
                    )
                    // This module formats the x axis with DailyAxisFormatter, where the estimation
                    // chart uses a quarterly formatter.
                    valueFormatter = DailyAxisFormatter()
                    typeface = font
                    setDrawGridLines(false)
                }
                axisLeft.apply {
                    textColor =
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_secondary
                        )
                    typeface = font
                    setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                    setDrawAxisLine(false)
                    // The y labels here use TelreNexValueFormatter.
                    valueFormatter =
                        TelreNexValueFormatter(this@TelreNexFragment)
                }
                axisRight.isEnabled = false
                legend.isEnabled = false
                setDrawBorders(false)
                setNoDataText("")
                setScaleEnabled(false)
                val layout = if (isPersian(requireContext())) R.layout.custom_marker_view_persian else R.layout.custom_marker_view
                marker = PnlMarkerView(
                    requireContext(),
                    layout,
                    dataList
                )
            }
            // Prepare data
            val dataSetList = (result.response as CumulativePnl).data.map {
                Entry(
                    it.date.time.toFloat(),
                    it.value.toFloat()
                )
            }

            val dataSet = LineDataSet(dataSetList, "")
            dataSet.apply {
                mode = LineDataSet.Mode.CUBIC_BEZIER
                setDrawValues(false)
                setDrawCircles(true)
                setDrawCircleHole(false)
                setDrawFilled(false)
                color = ContextCompat.getColor(
                    requireContext(),
                    R.color.colorAccent
                )
            }

            // Circle colours are set point by point. Zero counts as positive here and is drawn
            // green, although the headline gives zero the primary colour. An empty set yields the
            // range 0..-1, which adds nothing.
            val colors = mutableListOf<Int>()
            for (i in 0..(dataSet.entryCount - 1)) {
                val value = dataSet.getEntryForIndex(i).y
                colors.add(
                    if (value >= 0) {
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_success
                        ) // Green for positive values
                    } else {
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_fail
                        ) // Red for negative values
                    }
                )
            }
            // Replaces the circle colours with the per-point list, while the line keeps the accent
            // colour.
            dataSet.setCircleColors(colors)

            val lineData =
                LineData(dataSet)
            lineChart.data = lineData
            lineChart.invalidate()

            lineChart.xAxis.setLabelCount(
                if (dataSetList.size <= 8) dataSetList.size else 8
            )
        } else if (result is ApiResult.HttpException) {
            if (AppHelpers.isUnauthorizedError(result.exception)) {
                errorCount++
                if (errorCount == 1) {
                    viewModel.errorEvents.value =
                        Pair(
                            true,
                            AppHelpers.errorMessageResId(result.exception)
                        )
                }
            } else {
                showErrorSnackbar(
                    AppHelpers.errorMessageResId(result.exception),
                    requireView()
                )
            }
        } else if (result is ApiResult.NetworkException) {
            showSnackbar(requireView(), R.string.problem_occurred_try_again_toast)
        }
        // Returns the chart (or null) with the headline (or null), and caches both.
        return Pair(
            AdapterModel(lineChart, null), percent
        ).also {
            cumulativeCache = it
        }
    }

    /**
     * Pushes the current date range to the view model first, then waits for dailyPnlState to leave
     * Loading. The order matters because the result should reflect that range.
     */
    suspend fun loadDailyPnl(): Pair<AdapterModel, CharSequence?> {
        dailyCache?.let { return it }

        viewModel.setDateRange(dateRangeLiveData.value)
        var percent: SpannableString? = null
        var barChart: BarChart? = null
        val result = viewModel.dailyPnlState.first { it !is ApiResult.Loading }
        if (result is ApiResult.Success) {
            // The view model's list is replaced rather than appended to, so the bar-width
            // calculation below uses only this result's points.
            viewModel.dailyPnlData.clear()
            viewModel.dailyPnlData.addAll((result.response as DailyPnl).data)
            (result.response as DailyPnl).data?.let {
                if (it.isNotEmpty() != true) null
                else it
            }?.let {
                // In this module the headline is the last point's value, abbreviated, not a
                // percentage. The sign only chooses the colour and is not prepended to the text.
                it.last().value.let { value ->
                    val decimal = BigDecimal(value)
                    val sign = when {
                        decimal.compareTo(BigDecimal.ZERO) > 0 -> "+"
                        decimal.compareTo(BigDecimal.ZERO) < 0 -> "-"
                        else -> ""
                    }
                    // TelreNexRoundedValueFunction is the rounding step formatAbbreviated uses,
                    // and its result is cast to String.
                    val total = decimal.formatAbbreviated { TelreNexRoundedValueFunction.INSTANCE.invoke(it) as String }
                    val span = SpannableString(total)
                    span.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                when (sign) {
                                    "+" -> R.color.text_success
                                    "-" -> R.color.text_fail
                                    else -> R.color.text_primary
                                }
                            )
                        ),
                        0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    percent = span
                }
            }
            barChart = BarChart(requireContext())
            val dataList = (result.response as DailyPnl).data
            val font =
                ResourcesCompat.getFont(requireContext(), R.font.sans_main_reg)

            barChart.apply {
                setDoubleTapToZoomEnabled(false)
                description.isEnabled = false
                xAxis.apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    setAvoidFirstLastClipping(true)
                    textColor =
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_secondary
                        )
                    // Bars use MonthlyAxisFormatter on epoch-millisecond x values.
                    valueFormatter = MonthlyAxisFormatter()
                    typeface = font
                    setDrawGridLines(false)
                }
                axisLeft.apply {
                    textColor =
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_secondary
                        )
                    typeface = font
                    setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
                    setDrawAxisLine(false)
                    // The y labels here use TelreNexPlainFormatter.
                    valueFormatter =
                        TelreNexPlainFormatter(this@TelreNexFragment)
                }
                axisRight.isEnabled = false
                legend.isEnabled = false
                setDrawBorders(false)
                // Turns off the grey shadow MPAndroidChart can draw behind each bar.
                setDrawBarShadow(false)
                setNoDataText("")
                setScaleEnabled(false)
                val layout = if (isPersian(requireContext())) R.layout.custom_marker_view_persian else R.layout.custom_marker_view
                marker = PnlMarkerView(
                    requireContext(),
                    layout,
                    dataList
                )
            }

            // Prepare data
            val dataSetList = (result.response as DailyPnl).data.map {
                BarEntry(
                    it.date.time.toFloat(),
                    it.value.toFloat()
                )
            }
            val dataSet = BarDataSet(dataSetList, "")
            dataSet.apply {
                setDrawValues(false)
            }
            // Bar colours follow the same rule as the cumulative circles: y >= 0 is green and
            // below zero is red.
            val colors = mutableListOf<Int>()
            for (i in 0..(dataSet.entryCount - 1)) {
                val value = (dataSet.getEntryForIndex(i) as BarEntry).y
                colors.add(
                    if (value >= 0) {
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_success
                        ) // Green for positive values
                    } else {
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.text_fail
                        ) // Red for negative values
                    }
                )
            }
            // Assigns one colour for each bar in entry order.
            dataSet.colors = colors
            val barData =
                BarData(dataSet)
            barData.apply {
                // The width uses the first and last points of dailyPnlData, which were just
                // refilled from this result.
                val startX = viewModel.dailyPnlData.firstOrNull()?.date?.time
                val endX = viewModel.dailyPnlData.lastOrNull()?.date?.time

                // Calculate barWidth dynamically
                barWidth = (endX?.let { e -> startX?.let { e - it } }?.let { it / viewModel.dailyPnlData.size / 2 * 1f }?.takeIf { it > 0f }
                    ?: 3_600_000f)
            }
            barChart.data = barData
            barChart.invalidate()
            // Caps the x labels at eight, as in the line charts.
            barChart.xAxis.setLabelCount(if (dataSetList.size <= 8) dataSetList.size else 8)
        } else if (result is ApiResult.HttpException) {
            if (AppHelpers.isUnauthorizedError(result.exception)) {
                errorCount++
                if (errorCount == 1) {
                    viewModel.errorEvents.value =
                        Pair(
                            true,
                            AppHelpers.errorMessageResId(result.exception)
                        )
                }
            } else {
                showErrorSnackbar(
                    AppHelpers.errorMessageResId(result.exception),
                    requireView()
                )
            }
        } else if (result is ApiResult.NetworkException) {
            showSnackbar(requireView(), R.string.problem_occurred_try_again_toast)
        }
        // Caches the bar chart, or null on failure, together with the headline.
        return Pair(
            AdapterModel(barChart, null), percent
        ).also {
            dailyCache = it
        }
    }

    /**
     * Passes a block to collectLatestFragmentLifecycleFlow for balanceOverviews, and the block
     * runs for each value delivered. Each run rebuilds the asset list, computes each asset's share
     * of the total quote value, sorts the shares in descending order, and emits the top four plus
     * an "other" entry into pnlEvents. The lists and total live outside the block and are reset at
     * the end of each run.
     */
    fun calculateAssets() {
        val assetsModel: MutableList<AssetModel> = mutableListOf()
        var totalAmount: BigDecimal = BigDecimal.ZERO
        val filteredRes: MutableList<AssetModel> = mutableListOf()
        // Sorts by percent in ascending order. The list is reversed later to get the largest
        // shares first.
        val percentComparator = object : Comparator<AssetModel> {
            override fun compare(o1: AssetModel, o2: AssetModel): Int =
                compareValues(o1.percent, o2.percent)
        }
        collectLatestFragmentLifecycleFlow(
            this@TelreNexFragment,
            walletViewModel.balanceOverviews
        ) { assetData ->
            assetData?.forEach { (assetOverview, tomanePrice) ->
                val total = assetOverview.available.add(assetOverview.freeze)
                // Negative prices are clamped to zero, so they add nothing to the total.
                val quote = tomanePrice.coerceAtLeast(BigDecimal.ZERO)
                val quoteCurrency = walletViewModel.currencyRepository.getCurrency(
                    walletViewModel.preferences.getBaseCurrency()
                )
                // Formats to the currency's precision and then removes commas, so toBigDecimal can
                // parse the text back. For example, "1,234.5" becomes "1234.5".
                val formattedQuote =
                    quote.formatAmount(quoteCurrency).replace(",", "")
                val assetCurrency = walletViewModel.currencyRepository.getCurrency(
                    assetOverview.assetName
                )
                val formattedAmount =
                    total.formatAmount(assetCurrency).replace(",", "")
                assetsModel.add(
                    AssetModel(
                        formattedAmount.toBigDecimal(),
                        formattedQuote.toBigDecimal(),
                        assetOverview.assetName
                    )
                )
                // The total is the sum of the already formatted quote values, so the percentages
                // add up against the same rounded numbers.
                totalAmount = totalAmount.add(formattedQuote.toBigDecimal())
            }
            if (assetsModel.isNotEmpty()) {
                // When the total is zero, the percentages are left as they were and the list stays
                // unsorted, which avoids dividing by zero.
                if (totalAmount.compareTo(BigDecimal.ZERO) != 0) {
                    val updatedList = mutableListOf<AssetModel>()
                    for (asset: AssetModel in assetsModel) {
                        // The share is computed to four decimals and then scaled by 100. For
                        // example, 250 of 1000 gives 0.2500 and then 25.0000, and 1 of 3 gives
                        // 0.3333 and then 33.3300.
                        val percentage =
                            asset.quote.divide(totalAmount, 4, RoundingMode.HALF_UP)
                                .multiply(BigDecimal(100))
                        updatedList.add(asset.copy(percent = percentage))
                    }
                    // asReversed is a view over the sorted list, so toList takes a descending
                    // copy.
                    val percentSortedList =
                        updatedList.sortedWith(percentComparator).asReversed().toList()
                    filteredRes.addAll(percentSortedList)
                } else filteredRes.addAll(assetsModel)
            }
            if (filteredRes.isNotEmpty()) {
                var totalRes = BigDecimal.ZERO
                // Adds the percentages of at most the first four assets. Assets after the fourth
                // appear only inside the "other" share.
                for (i in 0 until minOf(4, filteredRes.size)) {
                    totalRes = totalRes.add(filteredRes[i].percent)
                }
                // The != here is BigDecimal.equals, which also compares scale. A sum of 0.0000
                // therefore does not equal ZERO and still yields 100 minus it. For example, shares
                // of 40, 25, 20 and 10 leave 5.0000 for "other".
                if (totalRes != BigDecimal.ZERO)
                    totalRes = BigDecimal(100).subtract(totalRes)
                // The top four assets plus one entry holding the remaining share
                val list =
                    filteredRes.subList(0, minOf(4, filteredRes.size)).toMutableList()  // a copy: filteredRes is cleared below
                        .apply {
                            // The "other" entry has a zero amount and quote and carries only the
                            // remaining percentage.
                            add(
                                AssetModel(
                                    BigDecimal.ZERO,
                                    BigDecimal.ZERO,
                                    getString(R.string.other),
                                    totalRes
                                )
                            )
                        }
                // Emits only when there is at least one asset, so an empty wallet sends nothing to
                // pnlEvents.
                viewModel.pnlEvents.emit(
                    ApiResult.Success(
                        list
                    )
                )
            }
            // Resetting here makes the next balance emission start from empty state. The emitted
            // list is a separate copy and is not affected.
            assetsModel.clear()
            filteredRes.clear()
            totalAmount = BigDecimal.ZERO
        }
    }

    // The names the app/telrenex/ui helpers use for this screen's view model, module ids, caches and loaders
    val telreNexViewModel get() = viewModel
    val moduleIds get() = tabTitles
    /**
     * These properties delegate to the private fields, so reading or writing them reads or writes
     * the same cache. Setting one to null makes the matching loader fetch and build again on its
     * next call.
     */
    var cachedTotalBalance by ::totalAssetCache
    var cachedAssetsChanges by ::totalEstimationCache
    var cachedCumulativePnl by ::cumulativeCache
    var cachedDailyPnl by ::dailyCache
    var cachedAssetsDistribution by ::assetDistributionCache
    var startDate: Long? = null
    var endDate: Long? = null
    var customLabel: String? = null
    /**
     * Each alias calls one loader, so every alias shares that loader's cache and error handling.
     */
    suspend fun loadTotalBalance() = loadTotalAssets()
    suspend fun loadChangesInAssets() = loadTotalEstimation()
    suspend fun loadDailyProfit() = loadDailyPnl()
    suspend fun loadCumulativeProfit() = loadCumulativePnl()
    suspend fun loadAssetsDistribution() = loadAssetDistribution()
    /**
     * These module getters return the same cached pairs as the load* aliases above.
     */
    suspend fun getTotalBalanceModule() = loadTotalAssets()
    suspend fun getTotalAssetsEstimationModule() = loadTotalEstimation()
    suspend fun getCumulativePnlModule() = loadCumulativePnl()
    suspend fun getDailyPnlModule() = loadDailyPnl()

    /**
     * All three constants equal 0.
     */
    companion object {
        const val ZERO_INDEX = 0
        // Read by the dispatchers that serve this screen
        const val STABLE = ZERO_INDEX
        const val DEFAULT_VALUE = ZERO_INDEX
    }

    /**
     * The toggle manager is attached to the fragment lifecycle before the layout is inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        lifecycle.addObserver(showAssetToggleManager)
        return inflater.inflate(R.layout.fragment_manage_pnl, container, false)
    }

    /**
     * The title is set again on every resume.
     */
    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.pnl_management))
    }

    /**
     * The lint suppression covers the notifyDataSetChanged call in the toggle callback, which
     * rebinds every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The filter is reset before update(null) runs, so the screen starts from a cleared filter
        // each time its view is created.
        viewModel.pnlFilter.reset()
        viewModel.pnlFilter.update(null)
        formatBetween(filterViewModel.dateRange.value)
        // Seeds the ISO range from the filter's current picks before any loader runs, so the first
        // loadDailyPnl sees it.
        dateRangeLiveData.value = formatDateRange(filterViewModel.dateRange.value)
        // InitFiltersLambda runs each time the filter sheet emits an apply event.
        collectLatestFragmentLifecycleFlow(
            this@TelreNexFragment,
            filterViewModel.filterApplyEvents,
            { InitFiltersLambda(this)() }
        )

        // The adapter gets the module order, the fragment's lifecycleScope for running loaders,
        // and the toggle manager. Its callbacks are wired before the adapter is attached to the
        // list.
        adapter = TelreNexAdapter(
            tabTitles,
            lifecycleScope,
            showAssetToggleManager
        )
            .also { data ->
                data.modelProvider = InitPortfolioListLambda(this)::invoke
                data.onModuleClick = { TelreNexTabSelectAction(this).invoke(it) }
                data.onRetry = { ShowFilterSheetAction(this).invoke() }
            }
        view.findViewById<RecyclerView>(R.id.module_list).adapter = adapter
        // Requests balances and then starts the distribution collector that turns them into
        // pnlEvents values.
        walletViewModel.getBalances()
        calculateAssets()
        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)

        swipeRefreshLayout.setOnRefreshListener(SwipeRefreshAction(this, view))

        // Every row rebinds on toggle, so all modules switch between real values and the hidden
        // replacement together.
        showAssetToggleManager.onToggle = {
            adapter?.notifyDataSetChanged()
        }
        // Both observers are bound to the view lifecycle and stop when the view is destroyed.
        // LiveData delivers the range seeded above as soon as the observer becomes active.
        dateRangeLiveData.observe(viewLifecycleOwner, FragmentEventObserver(this, 7))
        viewModel.errorEvents.observe(viewLifecycleOwner, app.ui.observers.ScreenObserver(this, 7))
    }
}
