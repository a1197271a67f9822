package io.nordadex.stadroid.dashboard.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.u_2
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import animation.animateIn
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import dimens.dpToPx
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.more.history.myorders.MyOrderViewModel
import io.nordadex.stadroid.util.ShowAssetToggleManager
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_active_order_list.*
import kotlinx.android.synthetic.main.fragment_active_order_list.view.*
import kotlinx.coroutines.launch
import app.device.isConnected
import app.myorders.tasks.ErrorKind
import app.myorders.tasks.OrdersAdapter
import app.myorders.tasks.OrdersState
import app.ui.errorstate.ErrorStateViewBinder
import app.ui.errorstate.ErrorStateViewModel
import flows.collectLatestFragmentLifecycleFlow

/**
 * Shows the active-order list and keeps its count, labels and empty, loading and error states in
 * step with order events from the view model.
 */
@AndroidEntryPoint
class ActiveOrderListFragment :
    Hilt_ActiveOrderListFragment() {

    @Inject
    lateinit var showAssetToggleManager: ShowAssetToggleManager

    @JvmField

    var adapter: OrdersAdapter? = null

    /**
     * Scoped to the parent fragment, so the parent and its other children share this view model's
     * order state and activeOrderCount. requireParentFragment throws if this fragment is not
     * nested.
     */
    val viewModel by viewModels<MyOrderViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Stays null until arguments are read. bindActiveOrderCount tests it with == true and ==
     * false, so with null neither the cancel-all label nor the see-all button is shown.
     */
    private var showCancelAllOrders: Boolean? = null

    companion object {
        /**
         * Used both as the insert position (newest order at the top) and as the count threshold
         * for showing cancel-all.
         */
        const val initialCount = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden until a Loaded state calls showLoading(false).
        activeOrderLayout.isVisible = false

        lifecycle.addObserver(showAssetToggleManager)
        arguments?.let {
            // getBoolean returns false when the key is absent, which shows see-all instead of
            // cancel-all.
            showCancelAllOrders = it.getBoolean("showCancelAllOrders")
            val marketName = it.getString("market_filter")

            if (marketName != null) {
                // The two lookups run as independent coroutines, so market and marketIndex may be
                // set in either order.
                lifecycleScope.launch {
                    viewModel.market = viewModel.getMarketByName(marketName)
                }

                lifecycleScope.launch {
                    viewModel.marketIndex = viewModel.getMarketIndexByName(marketName)
                }
            }

        }

        adapter =
            OrdersAdapter(showAssetToggleManager, viewModel.currencyCacheUseCase::findCurrency, false)
        view.orderRecyclerView.adapter = adapter

        viewModel.markets.observe(viewLifecycleOwner) { marketList ->
        }

        viewModel.initialOrdersResult.collectLatestFragmentLifecycleFlow(this) { state ->
            when (state) {
                OrdersState.Empty -> showEmptyState()
                is OrdersState.Error -> showError(state.errorKind)
                OrdersState.Loading -> showLoading(true)
                is OrdersState.Loaded -> showLoading(false)
            }
        }

        // Inserts are dropped unless the list is already loaded. The cast edits the Loaded state's
        // own list, so later update and cancel events can find the inserted order.
        viewModel.insertedOrder.collectLatestFragmentLifecycleFlow(this) { data ->
            val loadedState = (viewModel.initialOrdersResult.value as? OrdersState.Loaded)
                ?: return@collectLatestFragmentLifecycleFlow

            val items = loadedState.list as MutableList<OrderCellData>
            items.add(initialCount, data)

            adapter?.submitList(items)

            // Recounted from the whole list each time rather than kept as a running counter.
            val reallyActiveCount =
                items.count { it.order.status.isActive() }

            bindActiveOrderCount(this, view, reallyActiveCount)

        }

        viewModel.updatedOrder.collectLatestFragmentLifecycleFlow(this) { data ->
            if (data == null) {
                return@collectLatestFragmentLifecycleFlow
            }

            val loadedState = (viewModel.initialOrdersResult.value as? OrdersState.Loaded)
                ?: return@collectLatestFragmentLifecycleFlow

            val currentItems = (loadedState.list as? MutableList<OrderCellData>)
                ?: return@collectLatestFragmentLifecycleFlow

            showLoading(false)

            val items = currentItems
            // An id that is not in the list leaves the items unchanged, but the count is still
            // rebound.
            val index = items.indexOfFirst { it.order.id == data.order.id }

            if (index >= 0) {
                items[index] = data
                adapter?.submitList(items)
            }

            val reallyActiveCount =
                items.count { it.order.status.isActive() }

            bindActiveOrderCount(this, view, reallyActiveCount)
        }

        viewModel.canceledOrder.collectLatestFragmentLifecycleFlow(this) { data ->
            if (data == null) {
                return@collectLatestFragmentLifecycleFlow
            }

            val loadedState = (viewModel.initialOrdersResult.value as? OrdersState.Loaded)
                ?: return@collectLatestFragmentLifecycleFlow

            val currentItems = (loadedState.list as? MutableList<OrderCellData>)
                ?: return@collectLatestFragmentLifecycleFlow

            showLoading(false)

            // Builds a new list with data appended, so the Loaded state's list is not edited.
            // Because data is now in the list, the index below is never -1.
            val items = (currentItems + data) as MutableList<OrderCellData>
            val index = items.indexOfFirst { it.order.id == data.order.id }
            if (index >= 0) {
                val old = items[index]
                val isFilled = data.order.showedFilled

                // A filled order keeps its old cell. Any other cancel event replaces the cell with
                // a copy marked canceled.
                items[index] = if (isFilled) old else data.copy(
                    isOrderCanceled = !isFilled
                )
                adapter?.submitList(items)
            }

            val reallyActiveCount =
                items.count { it.order.status.isActive() && it.order.showedFilled.not() }

            bindActiveOrderCount(this, view, reallyActiveCount)
        }

        viewModel.cancelAllResult.observe(viewLifecycleOwner) { result ->
            dispatchResultToObservers(result, OnCancelAllResult(this))
        }

        adapter?.onCancelClick = { cancelRequest ->
            viewModel.cancelOrder(cancelRequest.order.id)
        }

        adapter?.onDetailsClick = { openOrder ->
            findNavController().navigate(
                R.id.actionOpenDetail, Bundle().apply {
                    putParcelable("data", openOrder.order)
                }
            )
        }

        viewModel.dateRange.observe(viewLifecycleOwner) {}

        Application.instance?.resultState?.observe(
            viewLifecycleOwner,
            getCallback {
                onError {
                    errorKindApp(it)
                }
            })

        view.label_cancel_all_orders.setOnClickListener {
            // Set to Loading before the request, so observers show progress before the result
            // arrives.
            viewModel.cancelAllResult.value = CallbackState.Loading

            viewModel.cancel(viewModel.source, viewModel.quoteAsset, viewModel.baseAsset)
        }

        view.see_all_active_orders.setOnClickListener {
            findNavController().navigate(
                R.id.actionOpenAllOrders
            )
        }

    }

    override fun onResume() {
        super.onResume()
        this.requireView().requestLayout()

        val selectedOrderListType = MyOrderViewModel.ListType.ACTIVE_ORDER
        // Called on every resume with viewLifecycleOwner, so observation is tied to the view's
        // lifetime.
        viewModel.observeOrders(viewLifecycleOwner, selectedOrderListType)

        // Checked only on resume. A connection error replaces whatever state is shown at that
        // point.
        if (!requireContext().isConnected()) {
            showError(ErrorKind.Connection)
        }
    }

    fun showLoading(isLoading : Boolean) {
        if (isLoading) {
            activeOrderLayout.isVisible = false
            orderHistoryStateView.hide()
            u_2.g(orderHistoryStateView, "orderHistoryStateView", R.layout.active_order_list_loading_view, orderHistoryStateView)
        } else {
            orderHistoryStateView.hide()
            activeOrderLayout.isVisible = true
            orderRecyclerView.animateIn()
        }
    }

    fun showEmptyState() {
        orderHistoryStateView.setState(
            ErrorStateViewBinder(
                ErrorStateViewModel(
                    title = getString(R.string.active_orders),
                    description = getString(R.string.there_is_no_active_order),
                    icon = R.drawable.ic_markets,
                    iconSize = 70.dpToPx()
                )
            )
        )
    }

    private fun showError(appErrorKind: ErrorKind) {
        orderHistoryStateView.hide()
        orderHistoryStateView.setState(
            ErrorStateViewBinder(
                ErrorStateViewModel(
                    description = when (appErrorKind) {
                        ErrorKind.Connection ->
                            getString(R.string.connection_error_please_check_your_connection)

                        ErrorKind.UnknownError ->
                            getString(R.string.error_occured)
                    },
                    icon = R.drawable.ic_markets,
                    iconSize = 70.dpToPx()
                )
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Publishes count to the shared view model and sets label visibility: the count label when
     * count > 0, cancel-all when count > 0 and the flag is true, and see-all when count > 0 and
     * the flag is false.
     */
    fun bindActiveOrderCount(
        fragment: ActiveOrderListFragment,
        view: View,
        count: Int
    ) {
        val filterMarketName =
            fragment.arguments?.getString("market_filter")

        // Written to the shared view model so the parent fragment sees the same count.
        fragment.viewModel.activeOrderCount.value = count

        view.findViewById<MaterialTextView>(R.id.label_active_orders).apply {
            visibility = if (count > 0) View.VISIBLE else View.GONE
        }

        view.findViewById<MaterialTextView>(R.id.label_active_orders).text =
            fragment.getString(
                R.string.active_order_list,
                count
            )

        view.findViewById<MaterialTextView>(R.id.label_cancel_all_orders).apply {
            visibility = if (count > initialCount && fragment.showCancelAllOrders == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        if (count > initialCount && fragment.showCancelAllOrders == true) {
            // Animated only when the label was just made visible above.
            view.findViewById<MaterialTextView>(R.id.label_cancel_all_orders).animateIn()
        }

        view.findViewById<MaterialButton>(R.id.see_all_active_orders).apply {
            visibility = if (fragment.showCancelAllOrders == false && count > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    }

    fun findCachedView(id: Int): View? = view?.findViewById(id)
}
