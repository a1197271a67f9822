/*
 * Maps each order-list result state onto the fragment's adapter, its loading indicator, its empty
 * state and its order count.
 */
package app.observers2

import android.view.View
import app.myorders.tasks.Result
import io.nordadex.stadroid.market.data.model.Order
import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment

suspend fun orderListState(orderListFragment: ActiveOrderListFragment, view: View, state: Result<List<Order>>) {
    with(orderListFragment) {
        when (state) {
            is Result.Empty -> {
                // An empty result keeps the loading indicator showing.
                showLoading(true)
            }
            is Result.Success -> {
                // `toMutableList` hands the adapter a new mutable copy, not the result's own list.
                adapter?.setOrders(state.value.toMutableList())
                showLoading(false)
                bindActiveOrderCount(
                    orderListFragment, view,
                    adapter?.itemCount ?: 0
                )
            }
            is Result.Loading -> {
                adapter?.setOrders(mutableListOf())  // no orders (one cancelled while the app was away): its row goes
                // The count is set to 0 directly instead of being read from the adapter.
                bindActiveOrderCount(orderListFragment, view, 0)
                showLoading(false)
                showEmptyState()
            }
            else -> {
                // Any other state only turns loading off and leaves the list as it was.
                showLoading(false)
            }
        }
    }
}
