/*
 * Places a market order with no price and the type fixed to "market"; amountAsQuote is passed
 * through unchanged, including null.
 */
package app.market.dao

suspend fun MarketRemoteSource.putMarketOrder(marketName: String, amount: String, side: String, amountAsQuote: Boolean?, ) = apiService.createMarketOrder(
    jwtToken = userSettings.getToken() ?: "",
    marketName = marketName,
    amount = amount,
    side = side,
    amountAsQuote = amountAsQuote,
    type = "market",
)
