package io.nordadex.stadroid.data.websocket

import kotlin.reflect.KClass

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
        client.sendAction(Action(Actions.ACTION_SUBSCRIBE, channel, param))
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
