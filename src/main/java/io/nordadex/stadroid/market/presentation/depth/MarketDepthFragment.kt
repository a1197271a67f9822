/*
 * Shows the order book of one market as a depth chart plus separate ask and bid lists, with a
 * selector for aggregation type and a badge that marks a non-default interval. The view model
 * comes from the marketDetail back stack entry, so it outlives this fragment. depthEventCoroutine
 * feeds the view model's depth events into both adapters. marketNameLive carries the chosen
 * aggregation type into the adapters' sortMode and a DispatchingObserver, and depthInterval drives
 * the interval badge. Each resume resets interval and aggregation to their defaults and
 * resubscribes the default depth.
 */
package io.nordadex.stadroid.market.presentation.depth

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.market.depth.toReadableDistance
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MarketStatsBinding
import app.market.depth.DepthAdapter
import app.market.depth.depthEventCoroutine
import app.market.depth.MarketObserver
import app.authentication.register.DispatchingObserver
import app.ui.clicks.ActionClickListener
import flows.collectLatestFragmentLifecycleFlow
import units.toPx
import colors.ColorResolver
import charts.setupDepthChart
import com.exbito.app.R
import com.github.mikephil.charting.charts.LineChart
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.market.data.model.DepthRecord
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.market.presentation.MarketViewModel
import io.nordadex.stadroid.util.WrapContentLinearLayoutManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.EntryXComparator

@AndroidEntryPoint
class MarketDepthFragment : Hilt_MarketDepthFragment() {

    @JvmField
    var firstLoad: Boolean = true
    /**
     * Resolved on first use, when viewModel is first touched; getBackStackEntry throws
     * IllegalArgumentException if marketDetail is not on the back stack.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.marketDetail) }
    /**
     * Store and factory both come from the marketDetail entry, so fragments scoped to that entry
     * get this same MarketViewModel instance.
     */
    val viewModel: MarketViewModel by createViewModelLazy(
        MarketViewModel::class,
        storeProducer = { backStackEntry.viewModelStore },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry) }
    )
    
    /**
     * This is lazy so requireContext runs only after attach. Each anchor has its own badge
     * instance: this one serves the aggregation-type anchor, spinnerBadge the interval anchor.
     */
    private val aggregationBadge by lazy { newBadge() }

    private val spinnerBadge by lazy { newBadge() }

    /**
     * Each badge uses the accent color at the top-start corner, shifted by 6 dp and 4 dp converted
     * to pixels for the current density.
     */
    private fun newBadge() =
        BadgeDrawable.create(requireContext()).apply {
            backgroundColor = ColorResolver.resolve(resources, R.color.colorAccent)
            badgeGravity = Gravity.START or Gravity.TOP
            horizontalOffset = toPx(requireContext(), 6f)
            verticalOffset = toPx(requireContext(), 4f)
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding: MarketStatsBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.fragment_market_depth_list, null, false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Runs on every resume, not only the first. Interval goes back to "0" and aggregation goes
     * back to the amount option, which its observers push into both adapters. The default depth
     * subscription is started in the fragment's lifecycle scope rather than the view's.
     */
    override fun onResume() {
        super.onResume()
        view?.requestLayout()
        viewModel.depthInterval.value = "0"
        viewModel.marketNameLive.value = getString(R.string.amount)
        lifecycleScope.launch {
            viewModel.subscribeDefaultDepth()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize and configure the chart
        val chartDepth: LineChart = view.findViewById(R.id.market_depth_chart)
        setupDepthChart(chartDepth)

        // Initialize RecyclerView adapters
        val depthAsksAdapter = DepthAdapter("depth_asks")
        view.findViewById<RecyclerView>(R.id.list_asks)?.apply {
            itemAnimator = null
            adapter = depthAsksAdapter
            layoutManager = WrapContentLinearLayoutManager(requireContext())
        }

        val depthBidsAdapter = DepthAdapter("depth_bids")
        view.findViewById<RecyclerView>(R.id.list_bids)?.apply {
            itemAnimator = null
            adapter = depthBidsAdapter
            layoutManager = WrapContentLinearLayoutManager(requireContext())
        }

        // Observe loading state
        Application.instance?.loadingState?.observe(viewLifecycleOwner) {
            this.view?.requestLayout()
        }

        // Observe depth events
        collectLatestFragmentLifecycleFlow(
            this,
            viewModel.depthEvents()
        ) { depthEventCoroutine(this, depthAsksAdapter, depthBidsAdapter, view, it) }

        viewModel.marketNameLive.observe(viewLifecycleOwner) { aggregationType ->
            depthAsksAdapter.sortMode = aggregationType
            depthBidsAdapter.sortMode = aggregationType
            depthAsksAdapter.notifyDataSetChanged(); depthBidsAdapter.notifyDataSetChanged()  // the shown rows take it now
        }

        // Observe market data
        val loadedMarket = Ref.ObjectRef<Market>()
        viewModel.market.observe(viewLifecycleOwner, MarketObserver(loadedMarket,this,view))



        // Index 0 is the default and must stay the amount string, because onResume and
        // updateAggregationBadge compare against that same string.
        val aggregationOptions = arrayListOf(
            getString(R.string.amount), getString(R.string.aggregation_amount)
        )
        viewModel.marketNameLive.value = aggregationOptions[0]

        // Set up click listener for aggregation type
        view.findViewById<LinearLayout>(R.id.aggregation_type).setOnClickListener(
            ActionClickListener(this,aggregationOptions,5)
        )

        // Observe aggregation type changes
        viewModel.marketNameLive.observe(viewLifecycleOwner,DispatchingObserver(this, 7))

        // Observe interval changes
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.depthInterval.collectLatest {
                refreshIntervalBadge(this@MarketDepthFragment)
            }
        }
    }

    companion object{
        const val initialValue = 0
        /**
         * Turns the current interval into readable text, with show_all as fallback, and removes
         * the badge only when that text equals show_all; any other interval attaches it. With no
         * view, the anchor lookup yields null and both calls do nothing.
         */
        fun refreshIntervalBadge(fragment: MarketDepthFragment) {
            val interval = fragment.viewModel.depthInterval.value.toReadableDistance(
                fragment.requireContext(),
                fragment.getString(R.string.show_all)
            )
            if (interval == fragment.getString(R.string.show_all)) {
                fragment.detachBadge(fragment.view?.findViewById<ImageView>(R.id.depth_interval_icon))
            } else {
                fragment.attachBadge(fragment.view?.findViewById<ImageView>(R.id.depth_interval_icon))
            }
        }
    }

    /**
     * A null anchor is ignored, and any exception from BadgeUtils is logged with Timber rather
     * than thrown.
     */
    fun attachBadge(
        anchor: View?,
    ) {
        try {
            if (anchor != null) {
                BadgeUtils.attachBadgeDrawable(badgeFor(anchor), anchor)
            }
        } catch (e: Exception) {
            Timber.e(e, "SentryLog: MarketDepthFragment.attachSpinnerItemSelectedBadge")
        }
    }

    fun detachBadge(
        anchor: View?,
    ) {
        try {
            if (anchor != null) {
                BadgeUtils.detachBadgeDrawable(badgeFor(anchor), anchor)
            }
        } catch (e: Exception) {
            Timber.e(e, "SentryLog: MarketDepthFragment.detachSpinnerItemSelectedBadge")
        }
    }

    /**
     * Only the aggregation_type_icon anchor gets aggregationBadge; every other anchor, not just
     * the interval icon, shares spinnerBadge.
     */
    private fun badgeFor(anchor: View): BadgeDrawable =
        if (anchor.id == R.id.aggregation_type_icon) aggregationBadge else spinnerBadge

    /**
     * Builds cumulative depth points. Each entry takes an order's price as x, and as y the summed
     * amount of that order and all orders before it in the input. Prices 10, 11, 12 with amounts
     * 2, 3, 5 give (10,2), (11,5), (12,10). The running sum follows input order and sorting by x
     * comes afterwards, so the input order sets the accumulation. Each prefix is summed anew, so
     * work grows with the square of the list size.
     */
    fun buildDepthEntries(orders: List<DepthRecord>): List<Entry> {
        val entries = mutableListOf<Entry>()
        orders.forEachIndexed { index, order ->
            entries.add(Entry(order.price.toFloat(), orders.subList(0, index + 1).sumOf { ordert -> ordert.amount }.toFloat()))
        }
        entries.sortWith(EntryXComparator())
        return entries
    }

    /**
     * Draws the set as a stepped, filled line with fill alpha 35 out of 255 and no values, circles
     * or icons.
     */
    fun configureChart(chartDepth: LineDataSet) {
        chartDepth.apply {
            mode = LineDataSet.Mode.STEPPED
            setDrawValues(false)
            setDrawFilled(true)
            setDrawCircles(false)
            setDrawCircleHole(false)
            fillAlpha = 35
            setDrawIcons(false)
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun updateAggregationBadge() {
        // Only the exact amount string counts as the default; any other value, null included,
        // attaches the badge.
        if ( viewModel.marketNameLive.value == getString(R.string.amount)) {
            detachBadge(view?.findViewById<ImageView>(R.id.aggregation_type_icon))

        } else {
            attachBadge(view?.findViewById<ImageView>(R.id.aggregation_type_icon))

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
