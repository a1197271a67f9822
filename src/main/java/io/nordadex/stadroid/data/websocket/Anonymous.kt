/*
 * Lists the public market channels, mapping each to its wire channel name and to the event class
 * its messages are read into. Channel's default subscribe builds the subscribe Action from that
 * name. None of these entries is a Client, so a failed send is retried every 100 ms without
 * authenticating.
 */
package io.nordadex.stadroid.data.websocket

import androidx.annotation.Keep
import io.nordadex.stadroid.data.websocket.model.MarketDeal
import io.nordadex.stadroid.data.websocket.model.MarketDepth
import io.nordadex.stadroid.market.data.model.MarketStatus
import kotlin.reflect.KClass

enum class Anonymous : Channel {
    DEALS,
    DEPTH,
    MINITICKER;

    override val channel: String
        get() = when (this) {
            DEALS -> "market.deals"
            DEPTH -> "market.depth"
            MINITICKER -> "market.miniticker"
        }

    /**
     * Body type differs per channel: MINITICKER carries a list of MarketStatus, the others a
     * single object.
     */
    override val event: KClass<out BaseEvent>
        get() = when (this) {
            DEALS -> EventMarketDeals::class
            DEPTH -> EventMarketDepth::class
            MINITICKER -> EventMarketStatus::class
        }

    /**
     * Keys for the param map passed to subscribe.
     */
    object Param {
        const val MARKET = "market"
        const val INTERVAL = "interval"
    }

    @Keep
    data class EventMarketStatus(
        override val event: String,
        override val channel: String?,
        override val body: List<MarketStatus>?,
        override val reason: String? = null,
    ) : BaseEvent()

    @Keep
    data class EventMarketDeals(
        override val event: String,
        override val channel: String?,
        override val body: MarketDeal?,
        override val reason: String? = null,
    ) : BaseEvent()

    @Keep
    data class EventMarketDepth(
        override val event: String,
        override val channel: String?,
        override val body: MarketDepth?,
        override val reason: String? = null,
    ) : BaseEvent()
}
