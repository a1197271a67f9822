/*
 * Fetches kline data for a market between start and end at the given interval, using the stored
 * token.
 */
package app.market.dao

suspend fun MarketRemoteSource.getKline(market: String, start: Int, end: Int, interval: Int) = apiService.getKlines(
    jwtToken = userSettings.getToken() ?: "",
    market = market,
    start = start,
    end = end,
    interval = interval,
)
