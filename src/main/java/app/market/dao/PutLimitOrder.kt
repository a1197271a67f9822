/*
 * Places a limit order, passing amount, price and side through as strings and fixing the type to
 * "limit".
 */
package app.market.dao

suspend fun MarketRemoteSource.putLimitOrder(marketName: String, amount: String, price: String, side: String, ) = apiService.createOrder(
    jwtToken = userSettings.getToken() ?: "",
    marketName = marketName,
    amount = amount,
    price = price,
    side = side,
    type = "limit",
)
