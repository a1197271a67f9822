package app.myorders.tasks

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import io.nordadex.stadroid.more.history.myorders.MyOrderViewModel

// On the "init" event, publishes the filtered finished orders of all received entries
suspend fun GetCompleteOrdersContinuation(model: MyOrderViewModel) {
    model.getActiveOrdersUseCase.activeOrderEvents().collect {
        // Only "init" events are handled; every other event from this flow is dropped.
        if (it.event == "init") {
            // Null orders leave ordersState unchanged; otherwise finished orders of every entry
            // are merged before filtering.
            it.orders?.let { orders ->
                model.orders = orders  // what updateState filters again when the markets arrive
                val ordersList = model.filterOrders(orders.map { orderEvent ->
                    orderEvent.finishedOrders
                }.flatten())
                if (ordersList.isEmpty()) {
                    model.ordersState.value = Result.Loading()
                } else if (ordersList.isNotEmpty()) {
                    model.ordersState.value = Result.Success(ordersList)
                }
            }
        }
    }
}

/** The collection as ObserverDispatcher (case 3) launches it on the view model's scope. */
class GetCompleteOrdersContinuation(private val model: MyOrderViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = GetCompleteOrdersContinuation(model)
}
