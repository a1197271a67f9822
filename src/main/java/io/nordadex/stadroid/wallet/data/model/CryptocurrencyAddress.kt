/*
 * Mutable record of one saved address: its chain and address text, plus an optional symbol, name,
 * tag and last-usage time.
 */
package io.nordadex.stadroid.wallet.data.model

import androidx.annotation.Keep
import java.util.Date

@Keep
data class CryptocurrencyAddress(
    var id: Long,
    var cryptocurrencySymbol: String?,
    var address: String,
    var lastUsageAt: Date?,
    var name: String?,
    var tag: String?,
    var chain: String,
)
