/*
 * Removes a filled order from the active list and rebinds the displayed count.
 */
package app.observers2

import android.view.View
import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment
import io.nordadex.stadroid.market.data.model.Order

suspend fun orderFilled(orderListFragment: ActiveOrderListFragment, view: View, x: Order?) {
    with(orderListFragment) {
        x?.let {
            // Only fully filled or partially cancelled orders are removed.
            if (x.filledStock == x.amount || x.loadStatus == "partiallyCancelled") {
                adapter?.removeOrder(x.id)
            }
        }
        // This runs even when the order is null, so the count is refreshed either way.
        bindActiveOrderCount(orderListFragment, view, adapter?.itemCount ?: 0)
    }
}
