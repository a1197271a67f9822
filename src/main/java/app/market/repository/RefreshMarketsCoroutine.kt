package app.market.repository

import app.market.dao.getMarketList
import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.market.data.model.Market

/**
 * Fetches the market list from the server, stores it in the local database and
 * reapplies each market's favorite flag.
 */
class RefreshMarketsCoroutine(private val repository: MarketRepository) {
    suspend fun refreshMarkets() : ApiResult<*> {
        val myResult = repository.remoteDataSource.parseResult { repository.remoteDataSource.getMarketList() }
        // Only a successful result writes to the database; any other result is returned untouched.
        if (myResult is ApiResult.Success<*>) {
            val markets = myResult.response as List<Market>
            repository.localDataSource.database.getMarketDao().saveMarkets(markets)
            // After the bulk insert, each market's isFavorite flag is written separately by name.
            for (market in markets)
                repository.localDataSource.database.getMarketDao()
                    .setMarketEnabled(market.name, market.isFavorite)
        }
        return myResult
    }
}
