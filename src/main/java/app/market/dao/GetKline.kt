package app.market.dao

/**
 * Start, end and interval are forwarded as given, with no range or ordering check.
 */
suspend fun MarketRemoteSource.getKline(market: String, start: Int, end: Int, interval: Int) = apiService.getKline(
    token = userSettings.getToken() ?: "",
    market = market,
    startTime = start,
    endTime = end,
    interval = interval,
)
