/*
 * Sends the anonymous subscription each time a websocket connection opens, so every reconnect
 * subscribes again on the new connection.
 */
package floating.ticker

import io.nordadex.stadroid.data.websocket.StemeraldV2WebsocketClient
import io.nordadex.stadroid.data.websocket.subscribeAnonymous
import kotlinx.coroutines.flow.FlowCollector
import com.tinder.scarlet.WebSocket

class WebsocketEventCollector<T>(val client: StemeraldV2WebsocketClient) : FlowCollector<T> {
    /**
     * T is unconstrained, so events are matched by their runtime type and not by the declared
     * type.
     */
    override suspend fun emit(value: T) {
        // Only WebSocket.Event.OnConnectionOpened events trigger subscribeAnonymous; every other event is ignored.
        when (value) {
            is WebSocket.Event.OnConnectionOpened<*> -> {
                client.subscribeAnonymous()
            }
            else -> {
            }
        }
    }

}
