/*
 * Sends exactly one ActiveOrderEvent downstream for every incoming BaseEvent. Events with a
 * missing body or an unknown name become "No event". Bodies are converted by serialising them back
 * to JSON with Gson and parsing that JSON into Orders or Order.
 */
package app.market.repository

import com.google.gson.Gson
import io.nordadex.stadroid.data.websocket.BaseEvent
import io.nordadex.stadroid.data.websocket.model.Orders
import io.nordadex.stadroid.market.data.model.Order
import io.nordadex.stadroid.more.model.ActiveOrderEvent
import kotlinx.coroutines.flow.FlowCollector

class ActiveOrderEventMapperCollector(
    private val downstream: FlowCollector<ActiveOrderEvent>
) : FlowCollector<BaseEvent> {
    override suspend fun emit(value: BaseEvent) {
        val event = value
        // A null body returns early before the name is checked, so even an "init" with no body is
        // reported as "No event".
        if (event.body == null) {
            downstream.emit(ActiveOrderEvent("No event"))
            return
        }

        // Convert body to our custom classes
        val mapper = Gson()
        downstream.emit(
            when (event.event) {
                "init" ->
                    ActiveOrderEvent(
                        "init",
                        orders = (event.body as? ArrayList<*>)
                            ?.map {
                                // If the init body is not an ArrayList, the safe cast yields null
                                // orders instead of failing; otherwise each element becomes one
                                // Orders.
                                mapper.fromJson(
                                    mapper.toJson(it),
                                    Orders::class.java
                                )
                            }
                    )
                "insert" ->
                    ActiveOrderEvent(
                        "insert",
                        order = mapper.fromJson(mapper.toJson(event.body), Order::class.java)
                    )
                "update" -> {
                    val o = mapper.fromJson(mapper.toJson(event.body), Order::class.java)
                    // An update whose loadStatus is "cancelled" is relabelled "cancel", so
                    // downstream can tell it apart from other updates.
                    if (o.loadStatus == "cancelled") {
                        ActiveOrderEvent("cancel", order = o)
                    } else {
                        ActiveOrderEvent("update", order = o)
                    }
                }
                else -> ActiveOrderEvent("No event")
            }
        )
    }
}
