/*
 * Subscribes one market and interval to the market depth channel of the websocket, then registers
 * for market deals. The channel is chosen by the event class it carries rather than by name.
 */
package app.market.coroutines

import io.nordadex.stadroid.data.websocket.Anonymous
import io.nordadex.stadroid.data.websocket.Channel
import io.nordadex.stadroid.data.websocket.Client
import io.nordadex.stadroid.market.presentation.MarketViewModel

/* compiled from: MarketViewModel.kt */
class MarketDepthSubscriber(private val viewModel: MarketViewModel, private val marketName: String, private val interval: String) {
    suspend fun subscribe() {
        val subscriber = viewModel.subscriber
        // These parameters are sent with the subscription together with the user's token.
        val parameters = hashMapOf("market" to marketName, "interval" to interval)
        // A client channel for the event is preferred over an anonymous one
        var channel: Channel? = Client.values().firstOrNull { it.event == Anonymous.EventMarketDepth::class }
        if (channel == null) {
            channel = Anonymous.values().firstOrNull { it.event == Anonymous.EventMarketDepth::class }
        }
        // If neither enum has a matching entry, nothing is subscribed, but registration for deals
        // still runs.
        if (channel != null) {
            channel.subscribe(subscriber.websocketClient, subscriber.userSettings.token, parameters)
        }
        viewModel.registerForMarketDeals()
    }
}
