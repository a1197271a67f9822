/*
 * Shows one side of a market's order book, asks or bids, in a RecyclerView, picked by the
 * "depth_type" argument. Every piece of state comes from the activity-scoped MarketViewModel,
 * whose LiveData streams are wired to observers in onViewCreated. refreshDepthList replaces the
 * whole list with sorted records, and updateDepthDiff applies an incremental change. Both pass the
 * depth through checkDepthsForMyOrders along with the fragment's orders and the chosen precision.
 * viewModel, adapter and depthType are lateinit, so onViewCreated must finish before any other
 * method runs.
 */
package io.nordadex.stadroid.market.depth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.market.depth.DepthAdapter
import depth.DepthClickListener
import depth.DepthLayoutListener
import trade.DepthObserver
import extensions.useLinearLayoutManager
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.Depth
import io.nordadex.stadroid.data.DepthRecord
import io.nordadex.stadroid.data.Order
import io.nordadex.stadroid.data.checkDepthsForMyOrders
import io.nordadex.stadroid.util.WrapContentLinearLayoutManager
import java.math.BigDecimal
import observer.ViewModelObserver
import io.nordadex.stadroid.market.presentation.MarketViewModel

class MarketSingleDepthFragment : Fragment() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var viewModel: MarketViewModel
    lateinit var adapter: DepthAdapter
    /**
     * The user's orders matched against depth records; it starts empty, so a refresh before any
     * orders arrive still works.
     */
    var orders: List<Order> = ArrayList()

    /**
     * "depth_asks" selects the asks side, and any other value selects the bids.
     */
    lateinit var depthType: String


    /**
     * Builds a new layout manager on each call, because the scroll flag is captured by the
     * anonymous subclass; nothing happens while the view is null.
     */
    fun setListScrollable(scrollable: Boolean) {
        val rv = view?.findViewById<RecyclerView>(R.id.list_depths)

        rv?.let {
            // Scrolling is allowed only when requested by the caller
            val customLinearLayoutManager = object : WrapContentLinearLayoutManager(requireContext()) {
                override fun f(): Boolean = scrollable
            }

            // Passes true for the asks list and false for every other type.
            customLinearLayoutManager.p1(depthType == "depth_asks")

            it.layoutManager = customLinearLayoutManager
        }
        rv?.v0(DEFAULT_VALUE)
    }

    /**
     * Picks one side of the depth result and, unlike refreshDepthList, does not sort it; a null
     * depth is ignored.
     */
    fun updateDepthDiff(depth: Depth?) {
        if (depth == null) {
            return
        }

        val a = adapter
        val alist = if (depthType == "depth_asks")
            // Precision is null when depthPrecision has no value yet.
            checkDepthsForMyOrders(depth, orders, viewModel.depthPrecision.value?.toBigDecimal()).asks
        else
            checkDepthsForMyOrders(depth, orders, viewModel.depthPrecision.value?.toBigDecimal()).bids
        val dl = a.items

        // Records with a zero amount are removed, all others are added
        dl.c()
        // compareTo is used because BigDecimal equals also compares scale: 0.00 equals ZERO is
        // false, while compareTo returns 0.
        alist.filter {
            it.amount.compareTo(BigDecimal.ZERO) == 0
        }.forEach { dl.f(it) }
        dl.a(alist.filter {
                    it.amount.compareTo(BigDecimal.ZERO) != 0
                })

        dl.d()
        a.onItemsUpdated()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_market_single_depth, container, false)

        return view
    }

    override fun onDetach() {
        viewModel.onDepthDetached()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the argument this returns before viewModel and adapter are set, skipping the
        // rest of setup.
        depthType = arguments?.getString("depth_type") ?: return

        // Any fragment in the same activity that asks for MarketViewModel gets this same instance.
        viewModel = ViewModelProvider(requireActivity()).get(MarketViewModel::class.java)

        val list: RecyclerView = view.findViewById(R.id.list_depths)
        list.useLinearLayoutManager()

        adapter = DepthAdapter(
            viewModel.baseCurrency.value,
            viewModel.quoteCurrency.value,
            depthType,
            DepthClickListener(this))
        (view.findViewById<View>(R.id.list_depths) as RecyclerView?)?.adapter = adapter
        (view.findViewById(R.id.list_depths) as RecyclerView?)?.itemAnimator = null
        // Replaces the layout manager installed by useLinearLayoutManager with the non-scrolling
        // one.
        setListScrollable(false)

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel.depthStatus.observe(viewLifecycleOwner, ViewModelObserver(this, view))

        viewModel.depthUpdates.observe(viewLifecycleOwner, DepthObserver(this, 1))

        viewModel.openOrders.observe(viewLifecycleOwner, DepthObserver(this, 2))

        setListScrollable(false)
        viewModel.marketName.observe(viewLifecycleOwner, DepthObserver(this, 0))

        val rv = (view.findViewById(R.id.list_depths) as RecyclerView)
        val vto = rv.viewTreeObserver


        vto.addOnGlobalLayoutListener(DepthLayoutListener(view, this))

    }

    /**
     * Replaces the contents with records sorted by DepthRecord's natural order.
     */
    fun refreshDepthList(depth: Depth?) {
        if (depth == null) {
            return
        }

        val slist: List<DepthRecord>
        // TODO: make sure it's a good solution
        val a = adapter
        slist = if (depthType == "depth_asks")
            checkDepthsForMyOrders(depth, orders, viewModel.depthPrecision.value?.toBigDecimal()).asks.sorted()
        else
            checkDepthsForMyOrders(depth, orders, viewModel.depthPrecision.value?.toBigDecimal()).bids.sorted()
        val dl = a.items

        dl.run {
            c()
            g(slist)
            d()
        }
        a.onItemsUpdated()

        // When the row limit differs from the "show all" string, the adapter's visible count comes
        // from its items; otherwise it comes from the visible positions.
        if (viewModel.depthRowLimit.value != getString(R.string.show_all)) {
            adapter.visibleItemCount = adapter.items.h
            adapter.notifyDataSetChanged()
        } else {
            // Limit the shown rows to the span of visible positions
            val lm = (view?.findViewById(R.id.list_depths) as RecyclerView?)?.layoutManager
            if (lm is WrapContentLinearLayoutManager && lm.H() != 0) {
                val firstVisiblePos = lm.Y0()
                val lastVisiblePos = lm.W0()
                // For example, first position 2 and last position 9 give 7; a span of 0 keeps the
                // previous count.
                val visibleItem = Math.abs(firstVisiblePos - lastVisiblePos)
                if (visibleItem != 0) {
                    adapter.visibleItemCount = visibleItem
                    adapter.notifyDataSetChanged()
                }
            }

        }
    }
}
