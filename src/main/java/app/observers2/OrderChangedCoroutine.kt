/*
 * Handles a changed order by removing it from the adapter and refreshing its old row. The screen
 * then switches between the empty state and the list, depending on whether any orders remain.
 */
package app.observers2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.exbito.app.R
import io.nordadex.stadroid.component.stateview.StateViewComponent
import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment
import io.nordadex.stadroid.market.data.model.Order

suspend fun orderChanged(orderListFragment: ActiveOrderListFragment, view: View, order: Order?) {
    with(orderListFragment) {
        if (order != null) {
            // The position is read before removal, while the order is still in the list.
            val index = adapter?.orders?.indexOf(order)
            adapter?.removeOrder(order.id)
            index?.let {
                adapter?.notifyItemChanged(it)
            }
            // When no orders remain, the order layout is hidden and the empty state is shown.
            // Otherwise the history state view is hidden.
            if (adapter?.itemCount == 0) {
                requireView().findViewById<ConstraintLayout>(R.id.activeOrderLayout)
                    .visibility = View.GONE
                showEmptyState()
            } else {
                requireView().findViewById<StateViewComponent>(R.id.orderHistoryStateView)
                    .hide()
            }
            bindActiveOrderCount(orderListFragment, view, adapter?.itemCount ?: 0)
        }
    }

}
