/*
 * Reads the locally stored market statuses for the given market names.
 */
package app.market.repository

import app.market.dao.MarketLocalSource

suspend fun MarketLocalSource.getBatchMarketStatusCoroutine(names: List<String>) =
    database.getMarketStatusDao().getMarketStatuses(names)
