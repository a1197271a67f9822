/*
 * Collects the client's websocket lifecycle events until cancelled, passing each one to a
 * collector that subscribes whenever a connection opens.
 */
package floating.ticker

import io.nordadex.stadroid.data.websocket.StemeraldV2WebsocketClient

class PairsDataCollector(val websocketClient: StemeraldV2WebsocketClient) {

    suspend fun collect() {
        websocketClient.observeWebSocketEvent().collect(WebsocketEventCollector(websocketClient))
    }

}
