/*
 * Maps each websocket channel name to the event class Gson should build for it, and gives the
 * websocket client helpers that subscribe and unsubscribe groups of channels. Events can only be
 * parsed into their subclass once their channel is registered in the adapter factory.
 * subscribeClients sends the login token, while subscribeAnonymous sends none.
 */
package io.nordadex.stadroid.data.websocket

import app.di3.StartWebSocketCollector
import io.nordadex.stadroid.Application
import io.nordadex.stadroid.util.RuntimeTypeAdapterFactory

/**
 * Seven pairs are registered, three anonymous and four client ones, each tying one channel label
 * to one BaseEvent subclass.
 */
internal val eventTypeAdapterFactory = RuntimeTypeAdapterFactory<BaseEvent>()
    .apply {
        val minitickerPair = Anonymous.MINITICKER
        registerSubtype(minitickerPair.event.java, minitickerPair.channel)

        val depthPair = Anonymous.DEPTH
        registerSubtype(depthPair.event.java, depthPair.channel)

        val dealPair = Anonymous.DEALS
        registerSubtype(dealPair.event.java, dealPair.channel)

        val balancePair = Client.BALANCE
        registerSubtype(balancePair.event.java, balancePair.channel)

        val dealsPair = Client.DEAL
        registerSubtype(dealsPair.event.java, dealsPair.channel)

        val notificationPair = Client.NOTIFICATION
        registerSubtype(notificationPair.event.java, notificationPair.channel)

        val orderPair = Client.ORDER
        registerSubtype(orderPair.event.java, orderPair.channel)

    }

/**
 * Only the balance channel is subscribed, with the given token and no extra params; a null token
 * is passed on as is.
 */
internal suspend fun StemeraldV2WebsocketClient.subscribeClients(authenticationToken: String?) {
    Client.BALANCE.subscribe(this, authenticationToken, null)
}

internal suspend fun StemeraldV2WebsocketClient.unsubscribeClients() {
    Client.BALANCE.unsubscribe(this, null)
}

internal suspend fun StemeraldV2WebsocketClient.subscribeAnonymous() {
    // The ticker is the only anonymous channel subscribed, with interval 1 as its single param.
    Anonymous.MINITICKER.subscribe(this, null, mapOf(Pair("interval", 1)))
}

/**
 * Follows the connection's events for as long as it lives (StartWebSocketCollector): each open
 * subscribes the anonymous channels, and the client channels for a logged-in user.
 */
suspend fun StemeraldV2WebsocketClient.connect() = StartWebSocketCollector(Application.instance!!)()
