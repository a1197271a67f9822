/*
 * Defines the authenticated websocket channels: each constant maps to a channel name and to the
 * event class its messages use. Subscribing first sends an authenticate action that carries the
 * token, then hands over to the Channel default; unsubscribing only delegates.
 */
package io.nordadex.stadroid.data.websocket

import androidx.annotation.Keep
import io.nordadex.stadroid.data.websocket.model.SelfDeal
import kotlin.reflect.KClass

enum class Client : Channel {
    BALANCE, ORDER, DEAL, NOTIFICATION;

    override val channel: String
        get() = when (this) {
            BALANCE -> "self.balances"
            ORDER -> "self.orders"
            DEAL -> "self.deals"
            NOTIFICATION -> "self.notifications"
        }

    /**
     * Both when expressions must cover every constant, so a new constant without a channel name
     * and an event class fails to compile.
     */
    override val event: KClass<out BaseEvent>
        get() = when (this) {
            BALANCE -> EventBalance::class
            ORDER -> EventOrder::class
            DEAL -> EventDeal::class
            NOTIFICATION -> EventNotification::class
        }

    @Keep
    data class EventBalance(
        override val event: String,
        override val channel: String?,
        override val body: Any?,
        override val reason: String? = null,
    ) : BaseEvent()

    @Keep
    data class EventOrder(
        override val event: String,
        override val channel: String?,
        override val body: Any?,
        override val reason: String? = null,
    ) : BaseEvent()

    /**
     * Only deal events declare a typed body, a list of SelfDeal; the other events leave it as
     * Any?.
     */
    @Keep
    data class EventDeal(
        override val event: String,
        override val channel: String?,
        override val body: List<SelfDeal>?,
        override val reason: String? = null,
    ) : BaseEvent()

    @Keep
    data class EventNotification(
        override val event: String,
        override val channel: String?,
        override val body: Any?,
        override val reason: String? = null,
    ) : BaseEvent()

    /**
     * The token goes into the parameter map as given, with no null check.
     */
    suspend fun authenticate(token: String?, client: StemeraldV2WebsocketClient) {
        client.sendAction(
            Action(
                "authenticate",
                null,
                mapOf(Param.TOKEN to token)
            )
        )
    }

    // Private channels authenticate before subscribing
    override suspend fun subscribe(
        client: StemeraldV2WebsocketClient,
        authenticationToken: String?,
        param: Map<String, Any?>?
    ) {
        // Authentication is sent on the same client ahead of the subscribe action.
        authenticate(authenticationToken, client)
        super.subscribe(client, authenticationToken, param)
    }

    override suspend fun unsubscribe(
        client: StemeraldV2WebsocketClient,
        param: Map<String, String>?
    ) {
        super.unsubscribe(client, param)
    }

    object Param {
        const val NOTIFICATION_ID = "notificationId"
        const val TOKEN = "token"
    }
}
