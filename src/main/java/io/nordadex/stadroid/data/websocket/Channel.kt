package io.nordadex.stadroid.data.websocket

import kotlin.reflect.KClass
import kotlinx.coroutines.delay

interface Channel {
    val channel: String
    /**
     * authenticationToken is not sent; only channel and param go into the subscribe action.
     */
    suspend fun subscribe(
        client: StemeraldV2WebsocketClient,
        authenticationToken: String?,
        param: Map<String, Any?>?,
    ) {
        val action = Action(Actions.ACTION_SUBSCRIBE, channel, param)
        send(client, authenticationToken, action)
    }

    // Not connected yet (a screen opened as the app starts; Scarlet tells of an open before it lets sends through):
    // tried again until a send goes through, after a private channel's authenticate, lost as well.
    suspend fun send(client: StemeraldV2WebsocketClient, authenticationToken: String?, action: Action) {
        while (!client.sendAction(action)) { delay(100); if (this is Client) authenticate(authenticationToken, client) }
    }

    /**
     * Takes only String values, unlike subscribe's Map<String, Any>.
     */
    suspend fun unsubscribe(
        client: StemeraldV2WebsocketClient,
        param: Map<String, String>?,
    ) {
        client.sendAction(Action(Actions.ACTION_UNSUBSCRIBE, channel, param))
    }

    val event: KClass<out BaseEvent>
}
