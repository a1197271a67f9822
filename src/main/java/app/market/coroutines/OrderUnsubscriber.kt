/*
 * Unsubscribes the websocket client from the Client.ORDER channel and sends an empty parameter
 * map.
 */
package app.market.coroutines

import io.nordadex.stadroid.data.websocket.Client
import io.nordadex.stadroid.market.presentation.MarketViewModel

/* compiled from: MarketViewModel.kt */
class OrderUnsubscriber(private val viewModel: MarketViewModel) {
    suspend fun unsubscribe() {
        Client.ORDER.unsubscribe(viewModel.websocketClient, emptyMap())
    }
}
