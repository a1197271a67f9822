/*
 * Writes one market's favorite flag to the local market table through the DAO, logging any
 * exception with Timber instead of passing it to the caller.
 */
package app.market.repository

import timber.log.Timber

class UpdateIsFavoriteCoroutine(
    private val repository: MarketRepository,
    private val marketName: String,
    private val isFavorite: Boolean
) {

    suspend fun updateIsFavorite() {
        try {
            repository.localDataSource.database.getMarketDao()
                .setMarketEnabled(marketName, isFavorite)
        } catch (e: Exception) {
            Timber.e("SentryLog: MarketRepository.updateIsFavorite", e)
        }
    }
}
