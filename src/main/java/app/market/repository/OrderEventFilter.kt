/*
 * Wraps a BaseEvent flow so that collectors receive only order events. Each collection collects
 * the source through a new OrderEventFilterCollector.
 */
package app.market.repository

import io.nordadex.stadroid.data.websocket.BaseEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderEventFilter(
    private val source: Flow<BaseEvent>
) : Flow<BaseEvent> {
    override suspend fun collect(collector: FlowCollector<BaseEvent>) {
        source.collect(
            OrderEventFilterCollector(
                collector
            )
        )
    }
}
