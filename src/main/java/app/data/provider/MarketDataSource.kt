/*
 * Sets a market's favorite flag in two ways: fetchMarket makes the remote setMarketFavorite call
 * and wraps its outcome into an ApiResult through parseResult.
 */
package app.data.provider

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.market.data.model.Market
import app.market.dao.setMarketFavorite
import app.market.repository.MarketRepository
import app.market.repository.UpdateIsFavoriteCoroutine
import kotlinx.coroutines.withContext

class MarketDataSource(private val remoteSource: MarketRepository) {
    suspend fun fetchMarket(symbol: String, isFavorite: Boolean): ApiResult<Market> {
        return remoteSource.remoteDataSource.parseResult { remoteSource.remoteDataSource.setMarketFavorite(symbol, isFavorite) }
    }

    /**
     * Runs UpdateIsFavoriteCoroutine on the repository's IO dispatcher; withContext suspends the
     * caller until the update finishes and returns nothing.
     */
    suspend fun refreshMarket(symbol: String, isFavorite: Boolean) {
        withContext(remoteSource.ioDispatcher) { UpdateIsFavoriteCoroutine(remoteSource, symbol, isFavorite).updateIsFavorite() }
    }
}
