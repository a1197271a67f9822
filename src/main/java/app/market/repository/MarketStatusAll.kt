/*
 * Requests all market statuses, sending the stored token or, if none is stored, an empty string.
 */
package app.market.repository

suspend fun MarketRepository.marketStatusAll() = remoteDataSource.apiService.getMarketStatuses(
    jwtToken = remoteDataSource.userSettings.getToken() ?: "",
    period = 86400
)
