/*
 * Shows market depth as a line chart plus separate ask and bid lists, all driven by the
 * activity-scoped MarketViewModel. Observers feed depth data, price, aggregation type and
 * aggregated data into the two adapters and the view. The highlight helpers wrap HighlightHelper
 * with a lazily built accent-colored config and log failures instead of throwing.
 * computeDepthPoints turns depth rows into cumulative points sorted by price, and styleChart sets
 * how a data set is drawn. Each time the view is created, the aggregation choice is reset to the
 * first option, and the ViewModel is disposed when the fragment detaches.
 */
package io.nordadex.stadroid.market.depth

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import bindings.FragmentMarketDepthListBinding
import chartstyle.applyChartDefaults
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.utils.EntryXComparator
import app.market.depth.DepthAdapter
import depthviews.DepthAggregateObserver
import depthviews.DepthDataObserver
import dimens.dpToPx
import highlight.HighlightConfig
import highlight.HighlightHelper
import holders.SelectedValueHolder
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.DepthRecord
import io.nordadex.stadroid.util.WrapContentLinearLayoutManager
import java.math.BigDecimal
import java.util.ArrayList
import listeners.ItemClickListener
import logging.Logger
import observers.DataObserver
import observers.ViewModelObserver
import io.nordadex.stadroid.market.presentation.MarketViewModel
import androidx.lifecycle.MutableLiveData

class MarketDepthFragment : Fragment() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var viewModel: MarketViewModel

    var autoScroll = true

    /**
     * Built on the first highlight or clear call and reused afterwards. It calls requireContext
     * and resources, so the fragment must be attached at that point.
     */
    val chartConfig: HighlightConfig by lazy {
        HighlightConfig.create(requireContext()).apply {
            color = ResourcesCompat.getColor(resources, R.color.colorAccent, null)
            gravity = Gravity.START or Gravity.TOP
            xOffset = dpToPx(requireContext(), 6f)
            yOffset = dpToPx(requireContext(), 4f)
        }
    }

    /**
     * Does nothing for a null view. An Exception from HighlightHelper is logged, not passed to the
     * caller.
     */
    fun highlightView(listItem: View?) {
        if (listItem != null) {
            try {
                HighlightHelper.highlight(chartConfig, listItem, null)
            } catch (ex: Exception) {
                Logger.e(ex)
            }
        }
    }

    /**
     * Mirrors highlightView: null is ignored and failures are only logged.
     */
    fun clearHighlight(listItem: View?) {
        if (listItem != null) {
            try {
                HighlightHelper.clear(chartConfig, listItem)
            } catch (ex: Exception) {
                Logger.e(ex)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(requireActivity())[MarketViewModel::class.java]

        val binding = FragmentMarketDepthListBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onDetach() {
        // dispose is called on the activity-scoped ViewModel, which other fragments of the same
        // activity also obtain.
        viewModel.dispose()
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()

        this.view?.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<LineChart>(R.id.market_depth_chart).applyChartDefaults()

        val askAdapter: DepthAdapter = DepthAdapter("depth_asks")
        // Both lists have item animations turned off, so depth updates redraw rows in place
        // without change animations.
        view.findViewById<RecyclerView>(R.id.list_asks)?.itemAnimator = null
        view.findViewById<RecyclerView>(R.id.list_asks)?.adapter = askAdapter
        view.findViewById<RecyclerView>(R.id.list_asks)?.layoutManager =
            WrapContentLinearLayoutManager(requireContext())

        val bidAdapter: DepthAdapter = DepthAdapter("depth_bids")
        view.findViewById<RecyclerView>(R.id.list_bids)?.itemAnimator = null
        view.findViewById<RecyclerView>(R.id.list_bids)?.adapter = bidAdapter
        view.findViewById<RecyclerView>(R.id.list_bids)?.layoutManager =
            WrapContentLinearLayoutManager(requireContext())

        // The depth-data observer gets this fragment as well as both adapters and the view.
        viewModel.depthData.observe(viewLifecycleOwner, DepthDataObserver(askAdapter, this, bidAdapter, view))
        viewModel.depthPrice.observe(viewLifecycleOwner, DataObserver(askAdapter, bidAdapter))
        viewModel.aggregationType.observe(viewLifecycleOwner, ViewModelObserver(askAdapter, bidAdapter))

        val valueHolder = SelectedValueHolder()
        // The holder is created per view and shared only with the aggregate observer.
        viewModel.aggregateData.observe(viewLifecycleOwner, DepthAggregateObserver(valueHolder, this, view))

        // Index 0 (DEFAULT_INDEX) is the plain amount option. Setting it here resets the
        // aggregation each time the view is created, and the aggregationType observer registered
        // above delivers the value to both adapters once the view is started.
        val depthTypeList = arrayListOf(getString(R.string.amount), getString(R.string.aggregation_amount))
        (viewModel.aggregationType as MutableLiveData<String>).value = depthTypeList[DEFAULT_INDEX]
        view.findViewById<LinearLayout>(R.id.aggregation_type).setOnClickListener(ItemClickListener(this, depthTypeList))
    }

    /**
     * Builds one point per row. x is the row price and y is the total amount from the first row
     * through this one, in input order. Rows (10, 2), (9, 3), (8, 1) give (10,2), (9,5), (8,6),
     * which are then sorted to (8,6), (9,5), (10,2). Amounts are summed as BigDecimal and
     * converted to Float at the end. An empty list gives no points.
     */
    fun computeDepthPoints(depthData: List<DepthRecord>): List<Entry> {
        val entries = ArrayList<Entry>()
        for (i in depthData.indices) {
            val depthRow = depthData[i]
            val pairFinal = depthRow.price.toFloat()
            // cumulative amount of all rows up to and including this one
            val vol: Float = depthData.subList(0, i + 1).fold(BigDecimal.ZERO) { acc, e ->
                acc.add(e.amount)
            }.toFloat()

            entries.add(Entry(pairFinal, vol))
        }

        // Sorting happens after the sums, so each y is still the total in input order, not in
        // price order.
        entries.sortWith(EntryXComparator())
        return entries
    }

    /**
     * Draws a stepped line of zero width with 2-unit circles, no value labels and no fill. The
     * fillAlpha of 35 only matters if fill drawing is turned on.
     */
    fun styleChart(dataSet: LineDataSet) {
        dataSet.mode = LineDataSet.Mode.STEPPED
        dataSet.lineWidth = 0f
        dataSet.setDrawCircles(true)
        dataSet.setDrawValues(false)
        dataSet.setDrawFilled(false)
        dataSet.fillAlpha = 35
        dataSet.circleRadius = 2f
    }
}
