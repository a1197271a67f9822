/*
 * Turns websocket events into MarketDepthEvent values. Each collect starts the upstream and wraps
 * the downstream in DepthMapCollector, which emits exactly one result per upstream event. A depth
 * event with both asks and bids becomes an init or update event. Everything else becomes a "No
 * event" placeholder with empty lists, including events that fail while being mapped. Downstream
 * collectors must therefore skip placeholders themselves.
 */
package app.market.repository

import io.nordadex.stadroid.data.websocket.Anonymous
import io.nordadex.stadroid.data.websocket.BaseEvent
import io.nordadex.stadroid.market.data.model.Depth
import io.nordadex.stadroid.market.data.model.DepthRecord
import io.nordadex.stadroid.market.data.model.MarketDepthEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class DepthMapFlow(private val upstream: Flow<BaseEvent>) : Flow<MarketDepthEvent> {
    override suspend fun collect(collector: FlowCollector<MarketDepthEvent>) {
        upstream.collect(DepthMapCollector(collector))
    }

    private class DepthMapCollector(private val downstream: FlowCollector<MarketDepthEvent>) : FlowCollector<BaseEvent> {
        override suspend fun emit(value: BaseEvent) {
            // The try covers only the mapping, so an exception thrown by the downstream emit is
            // not caught here.
            val result = try {
                if (value is Anonymous.EventMarketDepth) {
                    val body = value.body
                    // Both sides must be present; a missing asks or bids list yields the
                    // placeholder, not a one-sided depth.
                    if (body != null && body.asks != null && body.bids != null) {
                        // Each entry uses its first two elements and ignores the rest. An entry
                        // with fewer than two elements throws, and the whole event falls to the
                        // catch.
                        val asks = body.asks.map { pair ->
                            DepthRecord(
                                pair[0],
                                pair[1],
                                false,
                            )
                        }
                        val bids = body.bids.map { pair ->
                            DepthRecord(
                                pair[0],
                                pair[1],
                                false,
                            )
                        }
                        val depth = Depth(
                            asks,
                            bids,
                            body.market,
                            null,
                        )
                        // Event names other than init and update still produce the placeholder,
                        // even when the body is complete.
                        when (value.event) {
                            "init" -> {
                                MarketDepthEvent(
                                    "init",
                                    depth,
                                )
                            }
                            "update" -> {
                                MarketDepthEvent(
                                    "update",
                                    depth,
                                )
                            }
                            else -> {
                                MarketDepthEvent(
                                    "No event",
                                    Depth(emptyList(), emptyList()),
                                )
                            }
                        }
                    } else {
                        MarketDepthEvent(
                            "No event",
                            Depth(emptyList(), emptyList()),
                        )
                    }
                } else {
                    MarketDepthEvent(
                        "No event",
                        Depth(emptyList(), emptyList()),
                    )
                }
            } catch (e: Exception) {
                // The exception is logged, and the placeholder is still emitted afterwards.
                Timber.e("SentryLog: MarketRepository.getDepth", e)
                MarketDepthEvent(
                    "No event",
                    Depth(emptyList(), emptyList()),
                )
            }
            downstream.emit(result)
        }
    }
}
