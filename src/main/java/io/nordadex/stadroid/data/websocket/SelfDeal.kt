/*
 * Pairs a market name with a nullable list of MyDeal records.
 */
package io.nordadex.stadroid.data.websocket

import io.nordadex.stadroid.data.model.MyDeal

data class SelfDeal(
    val market: String,
    val deals: List<MyDeal>?
)
