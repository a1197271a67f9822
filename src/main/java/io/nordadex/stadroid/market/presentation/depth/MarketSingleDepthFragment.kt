/*
 * Shows one side of a market's order book in a list that never scrolls, with its rows stretched to
 * fill the view's height. The market view model feeds the list: its depth events and active-order
 * events are collected for this fragment's lifecycle, and its market name and symbol LiveData
 * switch the list's visibility and row limit. How many rows the adapter may show depends on
 * whether the symbol equals the localized show-all string. Several one-shot layout listeners wait
 * until the RecyclerView has a real size before they measure rows.
 */
package io.nordadex.stadroid.market.presentation.depth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import flows.collectLatestFragmentLifecycleFlow
import views.ViewUtils
import app.market.depth.checkActiveOrders
import app.market.depth.updateDepthList
import app.market.depth.DepthRecordHandler
import app.market.depth.DepthSelectionHandler
import app.market.depth.MarketSingleDepthAdapter
import com.exbito.app.R
import dagger.hilt.android.AndroidEntryPoint
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.market.data.model.Order
import io.nordadex.stadroid.market.presentation.MarketViewModel
import io.nordadex.stadroid.util.WrapContentLinearLayoutManager
import java.util.ArrayList

@AndroidEntryPoint
class MarketSingleDepthFragment : Hilt_MarketSingleDepthFragment() {

    companion object {
        /**
         * Stores the three settings under the keys read back in onViewCreated and setupList.
         */
        fun newInstance(
            depthType: String,
            reverseList: Boolean = false,
            itemDirection: Int = 3
        ): MarketSingleDepthFragment {
            return MarketSingleDepthFragment().apply {
                arguments = bundleOf(
                    "depth_type" to depthType,
                    "reverse_list" to reverseList,
                    "item_direction" to itemDirection,
                )
            }
        }
    }

    lateinit var depthType: String
    private var depthListener: DepthSelectionHandler? = null
    lateinit var adapter: MarketSingleDepthAdapter
    var orders: MutableList<Order> = ArrayList()
    /**
     * Scoped to the marketDetail navigation graph, so every fragment in that graph that asks for
     * it gets the same view model instance.
     */
    val viewModel by hiltNavGraphViewModels<MarketViewModel>(R.id.marketDetail)

    override fun onViewCreated (view:View, savedInstanceState:Bundle?){
        super.onViewCreated(view, savedInstanceState)

        // Without a depth type the method returns before anything is set up, so the adapter stays
        // uninitialized.
        val depthType = arguments?.getString("depth_type") ?: return

        this.depthType = depthType
        this.depthListener = DepthSelectionHandler(this)

        val recycler = view.findViewById<RecyclerView>(R.id.list_depths)
        ViewUtils.configureRecyclerView(recycler)
        // Bundle.getInt yields 0 for a missing key, so the default of 3 applies only when there is
        // no arguments bundle at all.
        val itemDirection = arguments?.getInt("item_direction") ?: 3

        // Only the value at view creation is handed to the adapter constructor.
        val baseCurrency = viewModel.baseCurrency.value
        val quoteCurrency = viewModel.quoteCurrency.value
        adapter = MarketSingleDepthAdapter(
            baseCurrency,
            this.depthType,
            itemDirection,
            depthListener,
            DepthRecordHandler(this)
        )

        recycler.adapter = adapter
        // Gives the list its non-scrolling layout manager before any depth data arrives.
        setupList()

        // Each depth emission goes to updateDepthList together with the root view.
        collectLatestFragmentLifecycleFlow(this,viewModel.depthEvents()){
            updateDepthList(view, it)
        }

        // The depth list stays hidden until a market name is known.
        viewModel.marketNameLive.observe(viewLifecycleOwner) { marketName ->
            view.findViewById<RecyclerView>(R.id.list_depths).isVisible =
                marketName != null
        }
        viewModel.marketNameLive.observe(viewLifecycleOwner, app.ui.observers.StateObserver(this, 5))  // the aggregation picked: per level or running totals

        Application.instance?.loadingState?.observe(viewLifecycleOwner, app.observer.CallbackObserver(this, 8))  // the socket open: the book's snapshot again, for this new list
        // Any change in the app-wide loading state rebinds every row.
        Application.instance?.loadingState?.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }

        // restart the recycler view
        setupList()

        collectLatestFragmentLifecycleFlow(this,viewModel.activeOrdersUseCase.activeOrderEvents()){ activeOrdersFlow->
            checkActiveOrders(activeOrdersFlow)
        }

        // Must come after setupList, since the height listener only acts once a
        // WrapContentLinearLayoutManager with children is attached.
        observeLayoutHeight(view)

        viewModel.marketSymbol.observe(viewLifecycleOwner) {
            // A new one-shot listener is added for each non-null symbol, so the row limit is
            // recomputed after the next layout.
            if(it != null)
                    view.findViewById<RecyclerView>(R.id.list_depths)?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            //context null check
                            if (isAdded && context != null) {
                                // The listener removes itself only once the fragment is attached.
                                // Before that it stays registered and tries again on the next
                                // layout pass.
                                refreshAdapterCount(view)
                                view.findViewById<RecyclerView>(R.id.list_depths).viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        }
                    })
        }
    }

    /** Re-measures the rows to show, as after a panel of the depth filter is shown or hidden. */
    fun refresh() { view?.let { refreshAdapterCount(it) } }

    /**
     * Sets the adapter's row limit. When the symbol is not the show-all string, every record may
     * be shown. Otherwise the limit is the number of fully visible rows. It works immediately when
     * the list is laid out and has no pending layout, and otherwise waits for the next layout
     * change.
     */
    fun refreshAdapterCount(view: View) {
        val recycler = view.findViewById<RecyclerView>(R.id.list_depths)
        if (recycler?.isLaidOut == true && !recycler.isLayoutRequested){
            if (isAdded && context != null) {
                // This compares against a localized string resource, so the branch depends on the
                // device language matching how the symbol was set.
                if (viewModel.marketSymbol.value != getString(R.string.show_all)) {
                    adapter.setMaxRows(adapter.records.size())
                } else {
                        //context null check
                        val linearLayoutManager = view.findViewById<RecyclerView>(R.id.list_depths).layoutManager
                        if (linearLayoutManager is WrapContentLinearLayoutManager && linearLayoutManager.childCount != 0) {
                                val firstVisiblePosition: Int = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                                val lastVisiblePosition: Int =
                                    linearLayoutManager.findLastCompletelyVisibleItemPosition()
                                // The rows from the first to the last position, e.g. positions 2 and 9
                                // give 8; none wholly shown (-1) leaves the count as it was.
                                val visibleNoOfRows: Int = Math.abs(lastVisiblePosition - firstVisiblePosition) + 1
                                // A first position of -1 means no row is wholly on screen.
                                if (firstVisiblePosition >= 0)
                            adapter.setMaxRows(visibleNoOfRows)
                    }
                }
            }
        }else if (recycler != null){
            recycler.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed first, so the listener runs once even if the fragment has been
                    // detached meanwhile.
                    v.removeOnLayoutChangeListener(this)
                    if (isAdded && context != null) {
                        if (viewModel.marketSymbol.value != getString(R.string.show_all)) {
                            adapter.setMaxRows(adapter.records.size())
                        } else {

                            val linearLayoutManager = view.findViewById<RecyclerView>(R.id.list_depths).layoutManager
                            if (linearLayoutManager is WrapContentLinearLayoutManager && linearLayoutManager.childCount != 0) {
                                val firstVisiblePosition: Int = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                                val lastVisiblePosition: Int =
                                    linearLayoutManager.findLastCompletelyVisibleItemPosition()
                                val visibleNoOfRows: Int = Math.abs(lastVisiblePosition - firstVisiblePosition) + 1
                                if (firstVisiblePosition >= 0)
                                    adapter.setMaxRows(visibleNoOfRows)
                            }
                        }
                    }

                }
            })
        }

    }

    /**
     * Replaces the layout manager each time it is called. The list cannot scroll vertically, so
     * only the rows that fit are ever reachable. This is why the row limit is taken from what is
     * visible.
     */
    private fun setupList() {
        view?.findViewById<RecyclerView>(R.id.list_depths)?.layoutManager =
            object : WrapContentLinearLayoutManager(requireContext()) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }.apply {
                // A missing reverse_list key or missing arguments both give a normal top-down
                // layout.
                this.setReverseLayout(arguments?.getBoolean("reverse_list") ?: false)
            }
        scrollToTop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here. The fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_market_single_depth, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun scrollToTop() {
        view?.findViewById<RecyclerView>(R.id.list_depths)?.smoothScrollToPosition(0)
    }

    // stretch the rows so that they fill the height of the list
    fun observeLayoutHeight(view: View) {
        // Keeps listening across layout passes until the list has height and at least one child
        // row. Only then does it remove itself.
        view.findViewById<RecyclerView>(R.id.list_depths).viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (isAdded && context != null) {
                    // A zero height means the list has not been measured yet. The listener stays
                    // registered for a later pass.
                    if (view.findViewById<RecyclerView>(R.id.list_depths).height == 0) return
                    val linearLayoutManager = view.findViewById<RecyclerView>(R.id.list_depths).layoutManager
                    if (linearLayoutManager is WrapContentLinearLayoutManager && linearLayoutManager.childCount != 0) {
                        val firstVisiblePosition: Int = linearLayoutManager.findLastVisibleItemPosition()
                        val lastVisiblePosition: Int =
                            linearLayoutManager.findFirstVisibleItemPosition()
                        // The two positions are taken in reverse order, but the absolute
                        // difference makes that irrelevant. For example, positions 0 and 9 give 10
                        // rows.
                        val noOfVisibleRows: Int = Math.abs(firstVisiblePosition - lastVisiblePosition) + 1
                        val height: Int = view.findViewById<RecyclerView>(R.id.list_depths).height
                        val fixedRowHeight: Int =
                            resources.getDimensionPixelSize(R.dimen.market_depth_single_row_height)
                        // A 600px list with 48px fixed rows fits 12 rows. Integer division drops
                        // the remainder.
                        val fittingNoOfRows = height / fixedRowHeight
                        if (noOfVisibleRows == 0) return
                        // The larger count wins, so rows never overflow the height. For example,
                        // 600px with 12 fitting and 10 visible gives 600/12 = 50px per row. With
                        // 14 visible it gives about 42.86px.
                        val divisor: Int = Math.max(fittingNoOfRows, noOfVisibleRows)
                        val rowHeight = view.findViewById<RecyclerView>(R.id.list_depths).height.toFloat() / divisor
                        // The notify call only schedules a rebind. The new height is assigned just
                        // below, before the next layout pass binds the rows.
                        if (adapter.rowHeight != rowHeight) {
                            adapter.notifyItemRangeChanged(0, adapter.visibleCount())
                        }
                        adapter.rowHeight = rowHeight
                        view.findViewById<RecyclerView>(R.id.list_depths).viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            }
        })
    }

}
