/*
 * Names a coin by symbol, with fa and en strings, keywords and tags that default to empty; it is
 * Serializable.
 */
package io.nordadex.stadroid.splashscreen.data.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CoinNameEntity(
    var symbol: String,
    var fa: String,
    var en: String,
    var keywords: List<String> = emptyList(),
    var tag: List<String>? = listOf()
) : Serializable
