/*
 * Keeps the fragment's orders list and depth adapter in step with active-order events for the
 * market currently shown, branching on the event's name. Events with any other name do nothing.
 */
package app.market.depth

import io.nordadex.stadroid.market.presentation.depth.MarketSingleDepthFragment
import io.nordadex.stadroid.more.model.ActiveOrderEvent

suspend fun MarketSingleDepthFragment.checkActiveOrders(ActiveOrderEvent:ActiveOrderEvent) {
    when (ActiveOrderEvent.event){
        "init" -> {
            // Only orders of the shown market are kept, and each gives its pendingOrders, so the
            // result is a list of lists that is flattened below.
            val sortedOrders = ActiveOrderEvent.orders?.filter { it.market == viewModel.currentMarket.value }
                ?.map {
                    it.pendingOrders
                }

            // A null orders field leaves an empty list rather than null.
            orders = sortedOrders?.flatten()?.toMutableList() ?: arrayListOf()

            orders.forEach {
                this.adapter.addMyOrder(it)
            }
        }
        "insert" -> {
            ActiveOrderEvent.order?.let {
                if (it.market == viewModel.currentMarket.value){
                    this.adapter.addMyOrder(it)
                    orders.add(it)
                }
            }
        }

        "cancel" -> {
            ActiveOrderEvent.order?.let {
                if (it.market == viewModel.currentMarket.value){
                    // Matching is by id, so a cancel event carrying another object for the same
                    // order still finds it; no match leaves the list unchanged.
                    val removeItemAt = orders.find { i ->
                        i.id == it.id
                    }
                    removeItemAt?.let { it1 -> orders.remove(it1) }

                }
            }
        }

    }
}
