/*
 * Wraps an event flow so that collecting it forwards only market-depth events. Each collect call
 * starts a fresh collection of the upstream through a new Collector.
 */
package app.market.repository

import io.nordadex.stadroid.data.websocket.Anonymous
import io.nordadex.stadroid.data.websocket.BaseEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DepthEventFilter(private val upstream: Flow<BaseEvent>) : Flow<BaseEvent> {
    override suspend fun collect(collector: FlowCollector<BaseEvent>) {
        upstream.collect(Collector(collector))
    }

    private class Collector(private val downstream: FlowCollector<BaseEvent>) : FlowCollector<BaseEvent> {
        override suspend fun emit(value: BaseEvent) {
            // This is an is-check, so subclasses pass too.
            if (value is Anonymous.EventMarketDepth) {
                downstream.emit(value)
            }
        }
    }
}
