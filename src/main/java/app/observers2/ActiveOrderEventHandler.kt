/*
 * Applies one active-order event to the dashboard's order list, picking a branch by the event
 * string: cancel removes, insert adds, update removes or replaces, and init loads every pending
 * order. After any of these four branches, the cancel-all adapter is told that its whole data set
 * changed. Any other event string does nothing.
 */
package app.observers2

import io.nordadex.stadroid.dashboard.presentation.DashboardFragment
import io.nordadex.stadroid.more.model.ActiveOrderEvent

fun handleActiveOrderEvent(
    fragment: DashboardFragment,
    cancelAllOrdersAdapter: SingleItemFrameAdapter,
    event: ActiveOrderEvent
) {
    when (event.event) {
        "cancel" -> {
            fragment.myOrdersAdapter.removeOrder(event.order?.id)
            cancelAllOrdersAdapter.notifyDataSetChanged()
        }

        "insert" -> {
            event.order?.let {
                fragment.myOrdersAdapter.addOrder(it)
                cancelAllOrdersAdapter.notifyDataSetChanged()
            }
        }

        "update" -> {
            // A null order makes both sides null and therefore equal, so it takes the removal
            // branch with a null id.
            if (event.order?.filledStock == event.order?.amount
                || event.order?.loadStatus == "partiallyCancelled"
            ) {
                fragment.myOrdersAdapter.removeOrder(event.order?.id)
            } else {
                val adapter = fragment.myOrdersAdapter
                val order = event.order
                if (order != null) {
                    val index = adapter.orders.indexOfFirst { it.id == order.id }
                    if (index != -1) {
                        // A fully filled order leaves the list, otherwise it is replaced in place
                        if (order.filledStock == order.amount) {
                            adapter.removeOrder(order.id)
                        } else {
                            adapter.orders[index] = order
                        }
                        adapter.notifyItemChanged(index)
                    }
                }
            }
            cancelAllOrdersAdapter.notifyDataSetChanged()
        }

        "init" -> {
            // Flattens each entry's pending orders into one list; a null orders list loads an
            // empty one.
            val pendingOrders = event.orders?.map { it.pendingOrders }?.flatten()
            fragment.myOrdersAdapter.setOrders(pendingOrders?.toMutableList() ?: arrayListOf())
            cancelAllOrdersAdapter.notifyDataSetChanged()
        }

        else -> {
            // NOP
        }
    }
}
