package io.nordadex.stadroid.data.websocket

import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import kotlinx.coroutines.flow.Flow
import com.tinder.scarlet.WebSocket

/**
 * Must stay an interface that extends no other. Each method needs exactly one Send or Receive
 * annotation.
 */
interface StemeraldV2WebsocketClient {

    @Send
    fun sendAction(subscribe: Action): Boolean

    @Receive
    fun observeWebSocketEvent(): Flow<WebSocket.Event>

    @Receive
    fun receiveEvent(): Flow<BaseEvent>
}
