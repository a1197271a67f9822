/*
 * Pairs a market name with a nullable list of MyDeal entries.
 */
package io.nordadex.stadroid.data.websocket.model

import androidx.annotation.Keep
import io.nordadex.stadroid.data.model.MyDeal

@Keep
data class SelfDeal(
    val market: String,
    val deals: List<MyDeal>?
)
