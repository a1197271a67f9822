/*
 * Passes only market-deal events from a websocket event stream to a downstream collector and drops
 * every other event.
 */
package app.market.repository

import io.nordadex.stadroid.data.websocket.Anonymous
import io.nordadex.stadroid.data.websocket.BaseEvent
import kotlinx.coroutines.flow.FlowCollector

class DealsEventFilter(private val downstream: FlowCollector<*>) : FlowCollector<BaseEvent> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: BaseEvent) {
        // This compares the exact runtime class, so a subclass of EventMarketDeals would not pass.
        if (value::class == Anonymous.EventMarketDeals::class)
            (downstream as FlowCollector<BaseEvent>).emit(value)
    }
}
