/*
 * Shows the completed orders inside a parent fragment and shares its MyOrderViewModel, so the
 * parent and this list work from the same state. On view creation the list layout starts hidden,
 * an optional market filter from the arguments is applied, and an OrdersAdapter is built and fed
 * from ordersState. Each emission switches between the list and an empty message in the state
 * view. onResume starts observing the completed orders and shows a connection error when the
 * device is offline. Every resultState emission calls setLoadingState(false) to end loading.
 */
package io.nordadex.stadroid.dashboard.presentation

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.errorstate.ErrorStateViewBinder
import app.ui.errorstate.ErrorStateViewModel
import flows.collectLatestFragmentLifecycleFlow
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.component.stateview.StateViewComponent.Companion.setState as showState
import ui.loading.LoadingStateAttacher
import io.nordadex.stadroid.more.history.myorders.MyOrderViewModel
import io.nordadex.stadroid.util.ShowAssetToggleManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.device.isConnected
import app.myorders.tasks.ErrorKind
import app.myorders.tasks.OrdersAdapter
import dimens.dpToPx
import views.ViewUtils

@AndroidEntryPoint
class CompleteOrderListFragment : Hilt_CompleteOrderListFragment() {

    @Inject
    lateinit var showAssetToggleManager: ShowAssetToggleManager

    /**
     * The view model is owned by the parent fragment, so the orders and markets seen here are the
     * parent's; requireParentFragment throws if this fragment is not hosted inside another
     * fragment.
     */
    val orderViewModel: MyOrderViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Set in onViewCreated; setLoadingState checks isInitialized before reading it.
     */
    lateinit var adapter: OrdersAdapter

    override fun onResume() {
        super.onResume()
        requireView().requestLayout()

        // Runs on every resume, bound to the current view's lifecycle owner.
        orderViewModel.observeOrders(viewLifecycleOwner, MyOrderViewModel.ListType.COMPLETED_ORDER)

        // Only the offline case writes to the state view here; when online, the ordersState
        // collector decides what the state view shows.
        if (!requireContext().isConnected()) {
            val errorKind = ErrorKind.Connection
            val stateView = requireView().findViewById<StateViewComponent>(R.id.orderHistoryStateView)
            // errorKind is fixed just above, so this when always yields the connection message.
            val errorState = when (errorKind) {
                ErrorKind.Connection -> ErrorStateViewModel(
                    iconSize = dpToPx(70),
                    description = getString(R.string.connection_error_please_check_your_connection),
                    icon = R.drawable.ic_markets,
                )
                ErrorKind.UnknownError -> ErrorStateViewModel(
                    iconSize = dpToPx(70),
                    description = getString(R.string.error_occured),
                    icon = R.drawable.ic_markets,
                )
            }
            stateView.showState(ErrorStateViewBinder(errorState))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached to the fragment's lifecycle, not the view's.
        lifecycle.addObserver(showAssetToggleManager)
        val constraint: ConstraintLayout = requireView().findViewById(R.id.completeOrderLayout)
        // Hidden until ordersState or setLoadingState decides whether there is anything to show.
        constraint.visibility = View.GONE

        // Any arguments put the screen in filtered mode: the market is set if market_filter is
        // present, and the link to active orders is hidden even without it. filterOrderList runs
        // at once and does not wait for the two launched coroutines.
        arguments?.let { bundle ->
            bundle.getString("market_filter")?.let { marketSymbol ->
                lifecycleScope.launch { orderViewModel.setCurrentMarket(marketSymbol) }
                lifecycleScope.launch { orderViewModel.setLastMarket(marketSymbol) }
            }
            requireView().findViewById<MaterialButton>(R.id.see_all_active_orders).visibility =
                View.GONE
            // The ?. skips a missing label, while the button lookup above throws if the button is
            // absent.
            requireView().findViewById<MaterialTextView>(R.id.label_active_orders)?.visibility =
                View.GONE
            orderViewModel.filterOrderList()
        }

        val showAsset = showAssetToggleManager
        // A bound function reference, so the adapter calls the use case each time it needs a value
        // instead of holding one result.
        val getUseCurrency = orderViewModel.useCurrencyUseCase::invoke
        adapter = OrdersAdapter(showAsset, getUseCurrency, false)

        view.findViewById<RecyclerView>(R.id.orderRecyclerView).adapter = adapter

        // After the markets reach the adapter, updateState asks the view model to recompute so the
        // rows use the new markets.
        orderViewModel.markets.observe(viewLifecycleOwner) {
            adapter.setMarkets(it)  // limit prices are shown to the market's price step
            orderViewModel.updateState()
        }

        // Example: an empty list leaves the layout GONE and shows the empty message; three orders
        // hide the state view, scroll to the top and make the layout VISIBLE.
        collectLatestFragmentLifecycleFlow(this, orderViewModel.ordersState) { value ->
            val result = value.list
            // toMutableList hands the adapter its own copy rather than the emitted list.
            adapter.setOrders(result.toMutableList())
            // Cleared first so an earlier error or loading view does not stay over the new result.
            requireView().findViewById<StateViewComponent>(R.id.orderHistoryStateView).hide()
            if (result.isEmpty()) {
                showEmptyState()
            } else {
                ViewUtils.scrollToTop(view.findViewById<RecyclerView>(R.id.orderRecyclerView))
            }

            requireView().findViewById<ConstraintLayout>(R.id.completeOrderLayout).visibility =
                if (result.isNotEmpty()) View.VISIBLE else View.GONE
        }

        (Application.instance)?.resultState?.observe(viewLifecycleOwner, app.observer.ObserverDispatcher(this, 2))  // (re)subscribes and loads the finished orders
        (Application.instance)?.resultState?.observe(viewLifecycleOwner) {
            // The emitted value is ignored; any emission ends the loading state.
            setLoadingState(false)
        }

        view.findViewById<MaterialButton>(R.id.see_all_active_orders).setOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * true hides the list and shows the loading layout in the state view. false clears the state
     * view and shows either the empty message or the list scrolled to the top.
     */
    fun setLoadingState(loadingState: Boolean) {
        if (loadingState) {
            val constraint: ConstraintLayout = requireView().findViewById(R.id.completeOrderLayout)
            constraint.visibility = View.GONE
            requireView().findViewById<StateViewComponent>(R.id.orderHistoryStateView).hide()
            requireView().findViewById<StateViewComponent>(R.id.orderHistoryStateView).showState(
                LoadingStateAttacher(R.layout.active_order_list_loading_view),
            )
        } else {
            requireView().findViewById<StateViewComponent>(R.id.orderHistoryStateView).hide()
            val constraint: ConstraintLayout = requireView().findViewById(R.id.completeOrderLayout)
            // An adapter not built yet is treated as non-empty, so the layout is made visible; a
            // built adapter with 0 items gets the empty message instead.
            if (::adapter.isInitialized && adapter.itemCount == 0) {
                constraint.visibility = View.GONE
                showEmptyState()
                return
            }
            constraint.visibility = View.VISIBLE
            ViewUtils.scrollToTop(requireView().findViewById<RecyclerView>(R.id.orderRecyclerView))
        }
    }

    /**
     * Shared by the ordersState collector and setLoadingState. It reuses the error-state view
     * model with a title added.
     */
    fun showEmptyState() {
        val stateView = requireView().findViewById<StateViewComponent>(R.id.orderHistoryStateView)
        val emptyState = ErrorStateViewModel(
            iconSize = dpToPx(70),
            title = getString(R.string.completed_orders),
            description = getString(R.string.there_is_no_completed_order),
            icon = R.drawable.ic_markets,
        )
        stateView.showState(ErrorStateViewBinder(emptyState))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
