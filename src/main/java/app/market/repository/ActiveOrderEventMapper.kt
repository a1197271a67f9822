/*
 * Adapts a flow of raw websocket events into a flow of ActiveOrderEvent. Each collection collects
 * the source again and passes every event through a new ActiveOrderEventMapperCollector.
 */
package app.market.repository

import io.nordadex.stadroid.data.websocket.BaseEvent
import io.nordadex.stadroid.more.model.ActiveOrderEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ActiveOrderEventMapper(
    private val source: Flow<BaseEvent>
) : Flow<ActiveOrderEvent> {
    override suspend fun collect(collector: FlowCollector<ActiveOrderEvent>) {
        source.collect(
            ActiveOrderEventMapperCollector(
                collector
            )
        )
    }
}
