/*
 * Bundles a market, its status and a list of currencies into one value, and @Keep stops code
 * shrinking from removing or renaming it.
 */
package io.nordadex.stadroid.market.presentation.marketlist

import androidx.annotation.Keep
import io.nordadex.stadroid.market.data.model.Market
import io.nordadex.stadroid.market.data.model.MarketStatus
import io.nordadex.stadroid.wallet.data.model.Currency

@Keep
data class MarketList(
    val market: Market,
    val marketStatus: MarketStatus,
    val currencyList: List<Currency>
)
