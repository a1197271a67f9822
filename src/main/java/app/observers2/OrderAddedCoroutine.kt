/*
 * Puts a newly added order into the active-order list, turns loading off and rebinds the count
 * from the adapter's item count, which becomes 0 when there is no adapter. A null order changes
 * nothing.
 */
package app.observers2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment
import io.nordadex.stadroid.market.data.model.Order

suspend fun orderAdded(orderListFragment: ActiveOrderListFragment, view: View, order: Order?) {
    with(orderListFragment) {
        if (order != null) {
            adapter?.addOrder(order)
            showLoading(false)
            bindActiveOrderCount(orderListFragment, view, adapter?.itemCount ?: 0)
            // The scroll goes through the fragment's own view rather than the view parameter, so
            // it is skipped if that view is null.
            orderListFragment.view?.findViewById<RecyclerView>(R.id.orderRecyclerView)
                ?.scrollToPosition(0)
        }
    }
}
