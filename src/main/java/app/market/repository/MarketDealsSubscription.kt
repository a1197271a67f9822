/*
 * Subscribes to the market-deals channel for one market, then suspends while collecting the
 * websocket event stream. Each deals batch goes to the callback under the argument that matches
 * its event type. Each callback call gets exactly one non-null list. Any Exception ends the call
 * silently, including one from the subscription or from the callback.
 */
package app.market.repository

import io.nordadex.stadroid.data.websocket.Anonymous
import io.nordadex.stadroid.data.websocket.BaseEvent
import io.nordadex.stadroid.data.websocket.Channel
import io.nordadex.stadroid.data.websocket.Client
import io.nordadex.stadroid.market.data.model.MarketDeal
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

suspend fun MarketRepository.marketDealsSubscription(market: String, result: (init: List<MarketDeal>?, update: List<MarketDeal>?, insert: List<MarketDeal>?) -> Unit) {
    try {
        val payload = mapOf(
            "market" to market,
        )
        // Look for a client channel carrying the event first, then an anonymous one
        var channel: Channel? = null
        for (s in Client.values()) {
            if (s.event == Anonymous.EventMarketDeals::class) {
                channel = s
                break
            }
        }
        if (channel === null) {
            for (s in Anonymous.values()) {
                if (s.event == Anonymous.EventMarketDeals::class) {
                    channel = s
                    break
                }
            }
        }
        // When no channel matches, nothing is subscribed, but the stream is still collected.
        if (channel != null) {
            channel
                .subscribe(
                    client = websocketListener.websocketClient,
                    authenticationToken = websocketListener.userSettings.getToken(),
                    param = payload,
                )
        }
        websocketListener.websocketClient.receiveEvent().collect(DealsEventFilter(object : FlowCollector<BaseEvent> {
            override suspend fun emit(value: BaseEvent) {
                val deals = value as Anonymous.EventMarketDeals
                val body = deals.body
                // Events for other markets and bodies without deals are ignored. Event names other
                // than init, update and insert are ignored too.
                if (body != null && body.market == market) {
                    if (body.deals != null)
                        when (deals.event) {
                            "init" -> result(body.deals, null, null)
                            "update" -> result(null, body.deals, null)
                            "insert" -> result(null, null, body.deals)
                        }
                }
                // This runs for every deals event that reaches here, including the ignored ones.
                Timber.d(value.toString())
            }
        }))
    } catch (_: Exception) {
    }
}
