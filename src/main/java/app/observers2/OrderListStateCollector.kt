/*
 * Applies each order-list result to the CompleteOrderListFragment screen. Empty turns the loading
 * state on. Success fills the adapter, hides both order labels and shows either the empty state or
 * the list. It shows the see-all button only when a market_filter argument is present. Loading
 * turns loading off and shows the empty state. Any other result only turns loading off.
 */
package app.observers2

import views.findCachedView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.exbito.app.R
import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.dashboard.presentation.CompleteOrderListFragment
import views.show
import io.nordadex.stadroid.market.data.model.Order
import app.myorders.tasks.Result

class OrderListStateCollector(
    private val fragment: CompleteOrderListFragment,
    private val view: View
) {
    suspend operator fun invoke(b: Result<List<Order>>) {
        if (b is Result.Empty<List<Order>>) {
            fragment.setLoadingState(true)
        } else if (b is Result.Success<List<Order>>) {
            fragment.adapter?.setOrders(b.value.toMutableList())
            fragment.setLoadingState(false)

            // The count is read from the adapter after setOrders, not from the list. A null
            // adapter counts as 0, which leads to the empty state.
            val ordersCount = fragment.adapter?.itemCount ?: 0
            val isMultiMode =
                fragment.arguments?.getString("market_filter") != null

            view.findViewById<MaterialTextView>(R.id.label_active_orders).visibility = View.GONE
            view.findViewById<MaterialTextView>(R.id.label_cancel_all_orders).visibility =
                View.GONE

            if (ordersCount == 0)
                fragment.showEmptyState()
            else {
                view.findViewById<StateViewComponent>(R.id.orderHistoryStateView).hide()
                view.findViewById<RecyclerView>(R.id.orderRecyclerView).show()
            }

            view.findViewById<MaterialButton>(R.id.see_all_active_orders).visibility =
                if (isMultiMode) View.VISIBLE else View.GONE
        } else if (b is Result.Loading<List<Order>>) {
            fragment.setLoadingState(false)
            fragment.showEmptyState()
        } else
            fragment.setLoadingState(false)
    }
}
