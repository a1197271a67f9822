package app.data.provider

import app.market.repository.MarketRepository
import app.market.repository.marketsFetch
import kotlinx.coroutines.withContext

/**
 * Gives access to the market list through the shared repository.
 */
class MarketListProvider(@JvmField val repository: MarketRepository) {
    // Runs marketsFetch on the repository's dispatcher and returns its result unchanged.
    suspend fun fetchMarkets() = withContext(repository.ioDispatcher) { repository.marketsFetch() }
}
