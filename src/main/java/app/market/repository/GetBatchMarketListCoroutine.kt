/*
 * Runs the same local query as getBatchMarketCoroutine: stored markets matching the given codes.
 */
package app.market.repository

import app.market.dao.MarketLocalSource

suspend fun MarketLocalSource.getBatchMarketListCoroutine(markets: List<String>) =
    database.getMarketDao().getMarketsByCodes(markets)
