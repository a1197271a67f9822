/*
 * Cancels one order, picked by its id and market name, using the stored token.
 */
package app.market.dao

suspend fun MarketRemoteSource.cancelOrder(orderId: Long, marketName: String) {
    val token = userSettings.getToken() ?: ""
    apiService.cancelOrder(token, orderId, marketName)
}
