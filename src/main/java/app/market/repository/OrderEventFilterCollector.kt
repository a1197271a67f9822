/*
 * Passes only Client.EventOrder events on to the downstream collector.
 */
package app.market.repository

import io.nordadex.stadroid.data.websocket.BaseEvent
import io.nordadex.stadroid.data.websocket.Client
import kotlinx.coroutines.flow.FlowCollector

class OrderEventFilterCollector(
    private val downstream: FlowCollector<BaseEvent>
) : FlowCollector<BaseEvent> {
    override suspend fun emit(value: BaseEvent) {
        // This when has a single branch and no else, so any other event type emits nothing and is
        // silently dropped.
        when (value) {
            is Client.EventOrder -> {
                downstream.emit(value)
            }
        }
    }
}
