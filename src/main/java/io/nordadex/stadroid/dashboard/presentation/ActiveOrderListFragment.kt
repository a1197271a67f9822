/*
 * Shows the active orders inside a parent fragment and shares that parent's MyOrderViewModel.
 * onViewCreated reads the fragment arguments, builds the OrdersAdapter and connects the view
 * model's LiveData and flows to handlers that receive this fragment and its view. It also sets the
 * click actions for cancel, details, cancel-all and see-all. onResume asks the view model to load
 * active orders again and shows a connection error when the device is offline. showLoading,
 * showEmptyState and showError switch between the state view and activeOrderLayout, and
 * bindActiveOrderCount sets the labels and buttons from an order count.
 */
package io.nordadex.stadroid.dashboard.presentation

import android.os.Bundle
import android.view.View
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
import app.observer.CallbackObserver
import app.observer.ResultObserver
import app.observers2.DispatchingObserver
import app.observers2.orderAdded
import app.observers2.orderChanged
import app.observers2.orderFilled
import app.observers2.orderListState
import im.crisp.client.internal.listener.ClickHandler
import io.nordadex.stadroid.component.stateview.StateViewComponent.Companion.setState
import ui.loading.LoadingStateAttacher
import app.ui.errorstate.ErrorStateViewBinder
import app.ui.errorstate.ErrorStateViewModel
import flows.collectLatestFragmentLifecycleFlow

@AndroidEntryPoint
class ActiveOrderListFragment :
    Hilt_ActiveOrderListFragment() {

    @Inject
    lateinit var showAssetToggleManager: ShowAssetToggleManager

    @JvmField
    var adapter: OrdersAdapter? = null

    /**
     * Scoped to the parent fragment, so the parent and any fragment that asks the same owner share
     * one instance; requireParentFragment throws if this fragment is not nested in another.
     */
    val viewModel by viewModels<MyOrderViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Null until the arguments are read, and it stays null when the fragment has no arguments;
     * bindActiveOrderCount then shows neither the cancel-all label nor the see-all button.
     */
    private var showCancelAllOrders: Boolean? = null

    /**
     * initialCount is the value bindActiveOrderCount compares the order count against; the count
     * must be above it for cancel-all to show.
     */
    companion object {
        const val INITIAL_COUNT = 0
        const val initialCount = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden until showLoading(false) reveals it, so the list stays out of sight until loading
        // ends.
        activeOrderLayout.isVisible = false

        lifecycle.addObserver(showAssetToggleManager)
        arguments?.let {
            // getBoolean yields false when the key is missing, and false selects the see-all
            // button instead of cancel-all.
            showCancelAllOrders = it.getBoolean("showCancelAllOrders")
            val marketName = it.getString("market_filter")

            if (marketName != null) {
                // The market and its index are looked up in two separate coroutines tied to the
                // fragment lifecycle; nothing here waits for either, so code that reads
                // viewModel.market early may still see its previous value.
                lifecycleScope.launch {
                    viewModel.market = viewModel.getMarketByName(marketName)
                }

                lifecycleScope.launch {
                    viewModel.marketIndex = viewModel.getMarketIndexByName(marketName)
                }
            }

        }

        // The currency lookup is passed as a function reference, so the adapter resolves
        // currencies through the view model's cache each time it calls it.
        adapter =
            OrdersAdapter(showAssetToggleManager, viewModel.currencyCacheUseCase::findCurrency, false)
        view.orderRecyclerView.adapter = adapter

        viewModel.markets.observe(viewLifecycleOwner, DispatchingObserver(this, 0))

        // Each stream passes this fragment and its view to a top-level handler, and
        // collectLatestFragmentLifecycleFlow ties the collection to the fragment lifecycle.
        viewModel.initialOrdersResult.collectLatestFragmentLifecycleFlow(this) { state -> orderListState(this, view, state) }

        viewModel.insertedOrder.collectLatestFragmentLifecycleFlow(this) { data -> orderAdded(this, view, data) }

        viewModel.updatedOrder.collectLatestFragmentLifecycleFlow(this) { data -> orderChanged(this, view, data) }

        viewModel.canceledOrder.collectLatestFragmentLifecycleFlow(this) { data -> orderFilled(this, view, data) }

        viewModel.cancelAllResult.observe(viewLifecycleOwner, CallbackObserver(this, 2))

        // A single order is cancelled by its id straight through the view model, without the
        // confirmation the cancel-all label uses.
        adapter?.onCancelClick = { cancelRequest ->
            viewModel.cancelOrder(cancelRequest.id)
        }

        // The details screen gets the whole order as the parcelable "data" and its market name
        // separately under "market".
        adapter?.onDetailsClick = { openOrder ->
            findNavController().navigate(
                R.id.actionOpenDetail, Bundle().apply {
                    putParcelable("data", openOrder)
                    putString("market", openOrder.market)
                }
            )
        }

        // The empty observer only keeps dateRange active for the view's lifecycle; its values are
        // not used here.
        viewModel.dateRange.observe(viewLifecycleOwner) {}

        // If Application.instance is null, no result observer is attached.
        Application.instance?.resultState?.observe(viewLifecycleOwner, ResultObserver(this, 2))

        // Asks first; the dialog's yes button cancels all (CancelAllOrdersClickListener).
        view.label_cancel_all_orders.setOnClickListener(ClickHandler(this, view, 3))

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
        // Runs on every resume, so returning from the details or all-orders screen loads the
        // active orders again; it registers with the view lifecycle owner, so those observers end
        // with the view.
        viewModel.observeOrders(viewLifecycleOwner, selectedOrderListType)

        // The offline check runs after the load request, so the connection error replaces whatever
        // state the view showed.
        if (!requireContext().isConnected()) {
            showError(ErrorKind.Connection)
        }
    }

    fun showLoading(isLoading : Boolean) {
        // While loading, the list is hidden and the state view shows the loading layout; when
        // loading ends, the state view is hidden and the list is animated in.
        if (isLoading) {
            activeOrderLayout.isVisible = false
            orderHistoryStateView.hide()
            orderHistoryStateView.setState(LoadingStateAttacher(R.layout.active_order_list_loading_view))
        } else {
            orderHistoryStateView.hide()
            activeOrderLayout.isVisible = true
            orderRecyclerView.animateIn()
        }
    }

    /**
     * Only the state view changes here; activeOrderLayout keeps its current visibility.
     */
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

    /**
     * The when covers both ErrorKind cases with no else, so a new kind makes this fail to compile
     * until it gets a message; unlike showEmptyState, no title is set and the state view is hidden
     * first.
     */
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
     * Example: count 3 with showCancelAllOrders true shows the count label and an animated
     * cancel-all label and hides see-all; with showCancelAllOrders false, see-all shows instead;
     * count 0 hides all three.
     */
    fun bindActiveOrderCount(
        fragment: ActiveOrderListFragment,
        view: View,
        count: Int
    ) {
        val filterMarketName =
            fragment.arguments?.getString("market_filter")

        // Publishes the count through the view model shared with the parent fragment.
        fragment.viewModel.activeOrderCount.value = count

        view.findViewById<MaterialTextView>(R.id.label_active_orders).apply {
            visibility = if (count > 0) View.VISIBLE else View.GONE
        }

        // The count fills the placeholder in the active_order_list string.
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

        // Uses the same condition as the visibility above, so the animation plays only when the
        // label is shown.
        if (count > initialCount && fragment.showCancelAllOrders == true) {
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

    /**
     * Returns null when the fragment's view has not been created yet or has already been
     * destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
    // After a cancel-all: the active orders are loaded again, as on resume
    fun refreshOrders() = viewModel.observeOrders(viewLifecycleOwner, MyOrderViewModel.ListType.ACTIVE_ORDER)
}
