/*
 * Builds a profit-and-loss screen from wallet balances and P&L requests scoped by a date range.
 * onViewCreated resets the P&L filter and turns the filter view model's selected range into ISO
 * start/end strings. It then starts calculateAssets, which turns each balance emission into at
 * most five percentage slices and emits them on telreNexViewModel.assetEstimationEvents; a
 * collector here draws them in the PieChart. A coroutine then issues each P&L request and starts
 * the observer for its state flow; each observer has an error view whose retry button repeats that
 * request with the current dateRangeLiveData value. View lookups go through a cache that is
 * emptied when the view is destroyed, and pull-to-refresh swaps in a fresh instance of the
 * fragment.
 */
package io.nordadex.stadroid.telrenex.presentation

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.exbito.app.R
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.button.MaterialButton
import app.banking.ui.StringUtilsKt.toLatinDigits as plainText
import dagger.hilt.android.AndroidEntryPoint
import flows.collectLatestLifecycleFlow
import flows.collectLifecycleFlow
import app.ui3.formatAmount
import utils.formatIso
import utils.setEndOfDay
import utils.setStartOfDay
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.telrenex.data.model.AssetModel
import io.nordadex.stadroid.util.ShowAssetToggleManager
import io.nordadex.stadroid.wallet.presentation.WalletViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.filter2.TelreNexFilterViewModel

/**
 * Hilt injects showAssetToggleManager before onCreateView runs, and onCreateView needs it to
 * register the lifecycle observer.
 */
@AndroidEntryPoint
class NewTelreNexFragment :
    Hilt_NewTelreNexFragment() {

    /**
     * Each of these view models is scoped to this fragment instance, so the new instance created
     * by pull-to-refresh gets new view models.
     */
    val telreNexViewModel: TelreNexViewModel by viewModels()
    val walletViewModel: WalletViewModel by viewModels()
    val pnlFilterViewModel: TelreNexFilterViewModel by viewModels()
    /**
     * Holds views by id for findViewCached; only non-null lookups are stored, and it is emptied in
     * onDestroyView and clearPageKeys.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Holds the start-of-day and end-of-day ISO strings of the selected range, or null for no
     * range; every date-scoped request and its retry button read the current value.
     */
    val dateRangeLiveData = MutableLiveData<Pair<String, String>?>()

    /**
     * Orders assets by ascending percent; calculateAssets reverses the sorted list so the largest
     * share comes first.
     */
    private class AssetPercentComparator : Comparator<AssetModel> {
        override fun compare(
            asset1: AssetModel,
            asset2: AssetModel
        ): Int {
            return compareValues(asset1.percent, asset2.percent)
        }
    }

    @Inject
    lateinit var showAssetToggleManager: ShowAssetToggleManager

    @JvmField var pendingIndex = DEFAULT_INDEX // unauthorized results counted by the module loaders

    private val hideBalanceText by lazy {
        requireContext().getString(R.string.hide_balance_replacement)
    }

    /**
     * Collects every balanceOverviews emission and rebuilds the slices from scratch each time, so
     * sum and the two lists are reset at the end of the block.
     */
    private fun calculateAssets() {
        var sum = BigDecimal.ZERO
        val assetList = ArrayList<AssetModel>()
        val reversedList = ArrayList<AssetModel>()

        collectLatestLifecycleFlow(walletViewModel.balanceOverviews) { balances ->
            balances?.forEach { asset ->
                val balance = asset.first.available + asset.first.freeze
                // Negative quote values are clamped to zero so they cannot reduce the total or
                // produce a negative share.
                val earliestAsset = asset.second.coerceAtLeast(BigDecimal.ZERO)
                val quoteCurrency = walletViewModel.currencyProvider.getCurrency(
                    walletViewModel.userPreferences.getCurrencySymbol()
                )
                // The quote is formatted for the user's quote currency, converted to Latin digits
                // and stripped of grouping commas. It is then parsed back, so it carries the
                // precision formatAmount shows for that currency.
                val quote = BigDecimal(
                    plainText(formatAmount(earliestAsset, quoteCurrency)).replace(",", "")
                )
                val assetCurrency =
                    walletViewModel.currencyProvider.getCurrency(asset.first.assetName)
                val amount = BigDecimal(
                    plainText(formatAmount(balance, assetCurrency)).replace(",", "")
                )
                val assetName = asset.first.assetName
                sum += quote
                assetList.add(AssetModel(amount, quote, assetName))
            }
            if (assetList.isNotEmpty()) {
                // When every quote is zero, percentages cannot be computed, so the unsorted list
                // is kept with whatever percent each AssetModel already carries.
                if (sum.signum() != 0) {
                    reversedList.addAll(
                        assetList.calculatePercentsWeightedAverage(sum)
                            .sortedWith(AssetPercentComparator())
                            .reversed()
                    )
                } else {
                    reversedList.addAll(assetList)
                }
            }
            if (reversedList.isNotEmpty()) {
                // The four largest assets are shown, the rest is grouped as "other".
                val topCount = minOf(4, reversedList.size)
                var othersPercentage = BigDecimal.ZERO
                var sumPercentage = BigDecimal.ZERO
                // Example: sorted shares 40, 25, 15, 10, 6 and 4 give sumPercentage 90 and an
                // "other" share of 10. If rounding pushes the top four above 100, the remainder is
                // clamped to zero.
                for (i in 0 until topCount) {
                    sumPercentage += reversedList[i].percent
                }
                if (sumPercentage != BigDecimal.ZERO) {
                    othersPercentage = if (BigDecimal(100) - sumPercentage < BigDecimal.ZERO) {
                        BigDecimal.ZERO
                    } else {
                        BigDecimal(100) - sumPercentage
                    }
                }
                // The slice list holds the top topCount assets plus the "other" entry, so at most
                // five entries reach the chart, one per color defined in onViewCreated.
                val assetDataList = reversedList.subList(0, topCount)

                assetDataList.add(
                    AssetModel(
                        BigDecimal.ZERO,
                        BigDecimal.ZERO,
                        getString(R.string.other),
                        othersPercentage
                    )
                )
                telreNexViewModel.assetEstimationEvents.emit(
                    ApiResult.Success(
                        assetDataList
                    )
                )
            }
            // The accumulators live outside the collector, so they must be cleared here or the
            // next emission would add to this one's totals.
            sum = BigDecimal.ZERO
            assetList.clear()
            reversedList.clear()
        }
    }

    private fun List<AssetModel>.calculatePercentsWeightedAverage(sum: BigDecimal): List<AssetModel> {
        val result = ArrayList<AssetModel>()
        // Returns an empty list for a zero sum or an empty receiver; calculateAssets only calls it
        // with a non-zero sum.
        if (sum != BigDecimal.ZERO && isNotEmpty()) {
            for (model in this) {
                // Each share is rounded to four decimals before scaling. Example: quotes 30, 10
                // and 60 with sum 100 give 0.3000, 0.1000 and 0.6000, then 30.0000, 10.0000 and
                // 60.0000.
                val percent = model.quote.divide(sum, 4, RoundingMode.HALF_UP)
                    .multiply(BigDecimal(100))
                result.add(model.copy(percent = percent))
            }
        }
        return result
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This observes the fragment's lifecycle, not the view's; LifecycleRegistry ignores adding
        // an observer that is already registered, so repeated view creation does not register it
        // twice.
        lifecycle.addObserver(showAssetToggleManager)
        return inflater.inflate(R.layout.new_fragment_manage_pnl, container, false)
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.pnl_management))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the shared P&L filter and then applies a null update, so this screen starts
        // without a filter left over from an earlier one.
        telreNexViewModel.pnlFilter.reset()
        telreNexViewModel.pnlFilter.update(null)

        pnlFilterViewModel.dateRange.value.toBetweenFilter()
        // A null range from the filter view model stays null, and the requests below then receive
        // no date bounds.
        dateRangeLiveData.value = pnlFilterViewModel.dateRange.value.toDateRangeStrings()

        collectLatestLifecycleFlow(pnlFilterViewModel.presetEvents) {
            // Known preset ids map to their labels; any other preset id shows the custom-range
            // label.
            findViewCached<AppCompatTextView?>(R.id.date_filter_chip_gallery)?.text = getString(when (it) { R.id.date_filter_past_7_days -> R.string.past_7_days; R.id.date_filter_past_30_days -> R.string.past_30_days; else -> R.string.custom_range })
        }

        walletViewModel.getBalanceOverviews()
        calculateAssets()
        walletViewModel.getBalanceOverviews()
        calculateAssets()

        val pieChart = requireView().findViewById<PieChart>(R.id.newPieChart)

        val errorView = LayoutInflater.from(requireContext())
            .inflate(R.layout.view_load_error, requireView() as ViewGroup, false)

        val colors = ArrayList<Int>()
        // Colors are applied to slices in entry order, so the largest asset gets the first color
        // and "other" gets the fifth.
        colors.add(Color.parseColor("#4885ED"))
        colors.add(Color.parseColor("#FCD434"))
        colors.add(Color.parseColor("#00A88A"))
        colors.add(Color.parseColor("#CF3538"))
        colors.add(Color.parseColor("#717294"))

        // Retrying fetches the balances again; the new emission flows through calculateAssets and
        // back into the pie collector below.
        errorView.findViewById<MaterialButton>(R.id.try_again).setOnClickListener {
            walletViewModel.getBalanceOverviews()
        }
        val assetDataMap = ArrayList<AssetModel>()
        val pieChartAssetData = ArrayList<AssetModel>()

        // Only Success changes the chart; loading and error states leave the last drawn pie as it
        // is.
        collectLifecycleFlow(telreNexViewModel.assetEstimationEvents) {
            when (it) {
                is ApiResult.Loading -> {}
                is ApiResult.HttpException, is ApiResult.NetworkException -> {}
                is ApiResult.Success -> {
                    assetDataMap.clear()
                    assetDataMap.addAll(it.value)
                    pieChartAssetData.clear()
                    pieChartAssetData.addAll(it.value)
                    val entries = pieChartAssetData.map { asset ->
                        PieEntry(asset.percent.toFloat())
                    }
                    // An empty dataset label keeps the legend text blank. invalidate is required
                    // because assigning data alone does not redraw the chart.
                    pieChart.data = PieData(PieDataSet(entries, "").apply { setColors(colors) })
                    pieChart.invalidate()
                }
            }
        }

        // The requests run in this order inside one coroutine, and each reads
        // dateRangeLiveData.value at the moment it is called, not later changes.
        lifecycleScope.launch {
            walletViewModel.refresh()
            telreNexViewModel.getPnlSummary()
            observeAssetsErrorView()

            telreNexViewModel.getTotalAssetEstimation(dateRangeLiveData.value)
            observeHeaderErrorView()

            telreNexViewModel.getCumulativePnl(dateRangeLiveData.value)
            observeInfoErrorView()

            telreNexViewModel.getPnl(dateRangeLiveData.value)
            observeChartErrorView()
        }

        // Refreshing replaces this fragment in the nav host with a new instance, so every
        // collector, cache and request starts over.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener {
            parentFragmentManager.commit {
                replace<NewTelreNexFragment>(R.id.nav_host_fragment)
            }
        }

        // The manager calls this when asset visibility changes and passes the header, pie and
        // three P&L chart containers to be shown or hidden together.
        showAssetToggleManager.onVisibilityChanged = {
            showAssetToggleManager.toggleViews(
                findViewCached<FrameLayout>(R.id.headerContainer),
                findViewCached<PieChart>(R.id.newPieChart),
                findViewCached<FrameLayout>(R.id.changesChart),
                findViewCached<FrameLayout>(R.id.cumulativeProfitAndLossChart),
                findViewCached<FrameLayout>(R.id.dailyProfitAndLossChart)
            )
        }
        dateRangeLiveData.observe(viewLifecycleOwner, Observer {
        })

        telreNexViewModel.filterEvents.observe(viewLifecycleOwner, Observer {
        })
        findViewCached<MaterialButton>(R.id.btn_filter).setOnClickListener {
        }
    }

    // The module getters InvalidateAllModules and ViewCreatedRefresher call right after each request
    fun getTotalBalanceModule() = observeAssetsErrorView()
    fun getTotalAssetsEstimationModule() = observeHeaderErrorView()
    fun getCumulativePnlModule() = observeInfoErrorView()
    fun getDailyPnlModule() = observeChartErrorView()
    // The retry click (ActionClickListener 12): the wallet view model refreshed, then every module reloaded
    val viewModel get() = walletViewModel
    fun reloadData() = app.telrenex.ui.InvalidateAllModules(this).invalidate()

    override fun onDestroyView() {
        super.onDestroyView()

        // Cached views belong to the destroyed hierarchy; without clearing, the next view would be
        // handed stale instances.
        viewCache.clear()
    }

    override fun clearPageKeys() {
        viewCache.clear()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View?> findViewCached(id: Int): T {
        var view = viewCache[id]

        if (view == null) {
            view = this.view?.findViewById<View>(id)
            // A miss is not cached, so a view that appears later, or a lookup made before the view
            // exists, is looked up again on the next call.
            if (view != null)
                viewCache[id] = view
        }

        return view as T
    }

    /**
     * Its retry button requests the total asset estimation again for the current range.
     */
    private fun observeHeaderErrorView() {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.view_load_error, requireView() as ViewGroup, false)

        view.findViewById<MaterialButton>(R.id.try_again).setOnClickListener {
            telreNexViewModel.getTotalAssetEstimation(dateRangeLiveData.value)
        }

        collectLifecycleFlow(telreNexViewModel.totalAssetEstimationState) {
            when (it) {
                is ApiResult.Loading -> {
                }
                is ApiResult.HttpException, is ApiResult.NetworkException -> {
                }
                is ApiResult.Success -> {
                }
            }
        }
    }

    /**
     * Pairs the P&L summary state with its error view: errors make the view visible, and success
     * makes it invisible but keeps its layout space. Loading leaves it unchanged.
     */
    private fun observeAssetsErrorView() {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.view_load_error, requireView() as ViewGroup, false)

        view.findViewById<MaterialButton>(R.id.try_again).setOnClickListener {
            telreNexViewModel.getPnlSummary()
        }

        collectLifecycleFlow(telreNexViewModel.pnlState) {
            when (it) {
                is ApiResult.Loading -> {}
                is ApiResult.HttpException, is ApiResult.NetworkException -> view.isVisible = true
                is ApiResult.Success -> view.isInvisible = true
            }
        }
    }

    /**
     * Derives the cumulative change percentage from each successful cumulative P&L result; retry
     * requests it again for the current range.
     */
    private fun observeInfoErrorView() {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.view_load_error, requireView() as ViewGroup, false)

        view.findViewById<MaterialButton>(R.id.try_again).setOnClickListener {
            telreNexViewModel.getCumulativePnl(dateRangeLiveData.value)
        }

        var changePercent: CharSequence? = null

        collectLifecycleFlow(telreNexViewModel.cumulativePnlState) {
            when (it) {
                is ApiResult.Loading -> {
                }
                is ApiResult.HttpException, is ApiResult.NetworkException -> {
                }
                is ApiResult.Success -> {

                    val cumulativePnl: Double = it.value.totalProfitAndLoss.toDouble()
                    val totalAmount: Double = it.value.haveAsset.toDouble()

                    // The P&L is taken against the starting value, which is current assets minus
                    // P&L. Example: haveAsset 1100 and P&L 100 give 100 × 100 / 1000 = 10.0. If
                    // haveAsset equals the P&L, the Double division gives infinity, or NaN when
                    // both are zero.
                    val percent = cumulativePnl * 100.0 / (totalAmount - cumulativePnl)

                    // Positive and zero results get an explicit plus sign, giving "+10.00%" or
                    // "-5.00%". The format uses the default locale, so the decimal separator may
                    // be a comma.
                    changePercent = if (percent < 0) {
                        "%.2f%%".format(percent)
                    } else {
                        "+%.2f%%".format(percent)
                    }
                }
            }
        }
    }

    /**
     * Pairs the daily P&L state with its error view, using the same visible-on-error and
     * invisible-on-success rule as the summary observer.
     */
    private fun observeChartErrorView() {
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.view_load_error, requireView() as ViewGroup, false)

        view.findViewById<MaterialButton>(R.id.try_again).setOnClickListener {
            telreNexViewModel.getPnl(dateRangeLiveData.value)
        }

        telreNexViewModel.getPnl(dateRangeLiveData.value)

        collectLifecycleFlow(telreNexViewModel.dailyPnlState) {
            when (it) {
                is ApiResult.Loading -> {}
                is ApiResult.HttpException, is ApiResult.NetworkException -> view.isVisible = true
                is ApiResult.Success -> view.isInvisible = true
            }
        }
    }

    companion object {
        /**
         * Widens a millisecond range to whole days: the start moves to the beginning of its day
         * and the end to the end of its day, both formatted as ISO strings. A null pair returns
         * null.
         */
        private fun Pair<Long, Long>?.toDateRangeStrings(): Pair<String, String>? {
            this?.let { (from, to) ->
                val calendarFrom = Calendar.getInstance().apply {
                    timeInMillis = from
                }
                val calendarTo = Calendar.getInstance().apply {
                    timeInMillis = to
                }
                calendarFrom.setStartOfDay()
                val fromStr = Date(calendarFrom.timeInMillis).formatIso()
                calendarTo.setEndOfDay()
                val toStr = Date(calendarTo.timeInMillis).formatIso()

                return Pair(fromStr, toStr)
            }
            return null
        }

        /**
         * Uses the same whole-day widening as toDateRangeStrings, but wraps both ISO strings as
         * "BETWEEN(from,to)", with no spaces.
         */
        private fun Pair<Long, Long>?.toBetweenFilter(): String? {
            this?.let { (from, to) ->
                val calendarFrom = Calendar.getInstance().apply {
                    timeInMillis = from
                }
                val calendarTo = Calendar.getInstance().apply {
                    timeInMillis = to
                }
                calendarFrom.setStartOfDay()
                val fromStr = Date(calendarFrom.timeInMillis).formatIso()
                calendarTo.setEndOfDay()
                val toStr = Date(calendarTo.timeInMillis).formatIso()
                return "BETWEEN($fromStr,$toStr)"
            }
            return null
        }

        /**
         * Initial value of pendingIndex.
         */
        const val DEFAULT_INDEX = 0
    }
}
