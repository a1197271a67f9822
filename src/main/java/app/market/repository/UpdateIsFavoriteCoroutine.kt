package app.market.repository

import timber.log.Timber

internal class UpdateIsFavoriteCoroutine(
    private val repository: MarketRepository,
    private val marketName: String,
    private val isFavorite: Boolean
) {

    /**
     * Exceptions from the DAO call are logged and not rethrown, so callers get no error.
     */
    suspend fun updateIsFavorite() {
        try {
            repository.localDataSource.database.getMarketDao()
                .updateMarketIsFavorite(marketName, isFavorite)
        } catch (e: Exception) {
            Timber.b("SentryLog: MarketRepository.updateIsFavorite", e)
        }
    }
}
