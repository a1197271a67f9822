/*
 * Collects incoming websocket events from the client until cancelled, passing each to a collector
 * that posts filtered market statuses to the floating window service.
 */
package floating.ticker

import io.nordadex.stadroid.data.websocket.StemeraldV2WebsocketClient
import io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowService

class ReceiveEventsCollector(
    val websocketClient: StemeraldV2WebsocketClient,
    val service: FloatingWindowService
) {

    suspend fun collect() {
        websocketClient.receiveEvent()
            .collect(MarketStatusCollector(service))
    }

}
