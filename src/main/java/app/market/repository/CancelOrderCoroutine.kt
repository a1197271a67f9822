/*
 * Cancels one order remotely, with the result passed through parseResult.
 */
package app.market.repository

import app.market.dao.MarketRemoteSource
import app.market.dao.cancelOrder

suspend fun MarketRemoteSource.cancelOrderCoroutine(marketName: String, orderId: Long) = parseResult {
    // The remote call takes the order id first and the market name second.
    cancelOrder(orderId, marketName)
}
