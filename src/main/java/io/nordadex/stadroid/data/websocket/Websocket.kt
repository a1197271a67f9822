package io.nordadex.stadroid.data.websocket

import io.nordadex.stadroid.util.RuntimeTypeAdapterFactory

/**
 * Each event class is passed together with its channel name, one call per channel in Anonymous and
 * Client.
 */
internal val eventTypeAdapterFactory = RuntimeTypeAdapterFactory<BaseEvent>()
    .apply {
        val minitickerPair = Anonymous.MINITICKER
        a(minitickerPair.event.java, minitickerPair.channel)

        val depthPair = Anonymous.DEPTH
        a(depthPair.event.java, depthPair.channel)

        val dealPair = Anonymous.DEALS
        a(dealPair.event.java, dealPair.channel)

        val balancePair = Client.BALANCE
        a(balancePair.event.java, balancePair.channel)

        val dealsPair = Client.DEAL
        a(dealsPair.event.java, dealsPair.channel)

        val notificationPair = Client.NOTIFICATION
        a(notificationPair.event.java, notificationPair.channel)

        val orderPair = Client.ORDER
        a(orderPair.event.java, orderPair.channel)

    }

/**
 * Only the balance channel is subscribed with the token; the other Client channels are not
 * subscribed here.
 */
internal suspend fun StemeraldV2WebsocketClient.subscribeClients(authenticationToken: String) {
    Client.BALANCE.subscribe(this, authenticationToken, null)
}

internal suspend fun StemeraldV2WebsocketClient.unsubscribeClients() {
    Client.BALANCE.unsubscribe(this, null)
}

internal suspend fun StemeraldV2WebsocketClient.subscribeAnonymous() {
    // The miniticker subscription carries an interval of 1 and no token.
    Anonymous.MINITICKER.subscribe(this, null, mapOf(Pair("interval", 1)))
}
