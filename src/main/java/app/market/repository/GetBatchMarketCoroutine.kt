/*
 * Reads the locally stored markets whose codes appear in the given list.
 */
package app.market.repository

import app.market.dao.MarketLocalSource

suspend fun MarketLocalSource.getBatchMarketCoroutine(markets: List<String>) =
    database.getMarketDao().getMarketsByCodes(markets)
