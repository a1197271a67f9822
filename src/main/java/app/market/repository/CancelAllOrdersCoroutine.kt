/*
 * Cancels all active orders remotely and passes the call's outcome through parseResult.
 */
package app.market.repository

import app.market.dao.MarketRemoteSource
import app.market.dao.cancelAllActiveOrders

suspend fun MarketRemoteSource.cancelAllOrdersCoroutine() = parseResult {
    cancelAllActiveOrders()
}
