package app.market.repository

import app.market.dao.getKline

/**
 * start, end and interval go to the API unchanged.
 */
suspend fun MarketRepository.klineFetch(
    market: String,
    start: Int,
    end: Int,
    interval: Int
) = remoteDataSource.parseResult {
    remoteDataSource.getKline(market, start, end, interval)
}
