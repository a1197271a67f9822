package app.data.provider

import app.market.repository.MarketRepository
import app.market.repository.RefreshMarketsCoroutine
import kotlinx.coroutines.withContext

/**
 * Like MarketListProvider, but the result is wrapped in an ApiResult.
 */
class MarketListResultProvider(@JvmField val repository: MarketRepository) {
    // Runs a new RefreshMarketsCoroutine on the repository's dispatcher and returns its result
    // unchanged.
    suspend fun fetchMarketsResult() = withContext(repository.ioDispatcher) { RefreshMarketsCoroutine(repository).refreshMarkets() }
}
