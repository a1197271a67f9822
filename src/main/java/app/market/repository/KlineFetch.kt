package app.market.repository

/**
 * start, end and interval go to the API as from, to and resolution.
 */
suspend fun MarketRepository.klineFetch(
    market: String,
    start: Int,
    end: Int,
    interval: Int
) = remoteDataSource.parseResult {
    remoteDataSource.apiService.getKline(
        symbol = market,
        from = start,
        to = end,
        resolution = interval
    )
}
