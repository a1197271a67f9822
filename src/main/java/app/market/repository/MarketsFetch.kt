/*
 * Returns the locally stored market list, searched by the given symbol when one is passed. It asks
 * the remote API only when that local list is null or empty.
 */
package app.market.repository

import io.nordadex.stadroid.data.ApiResult
import io.nordadex.stadroid.market.data.model.Market
import kotlinx.coroutines.withContext
import app.market.dao.getMarketList

suspend fun MarketRepository.marketsFetch(representativeCurrencySymbol: String? = null): List<Market>? {
    var marketList = if (representativeCurrencySymbol != null) localDataSource.database.getMarketDao().searchMarkets(representativeCurrencySymbol) else localDataSource.database.getMarketDao().getMarkets()
    if (!marketList.isNullOrEmpty()) {
        return marketList
    }
    // Only the remote call runs on ioDispatcher; the database queries above run in the caller's
    // context.
    val result = withContext(ioDispatcher) {
        remoteDataSource.parseResult { remoteDataSource.getMarketList() }
    }
    // On failure, the null or empty local result is returned. The remote list is not written to
    // the database here.
    if (result is ApiResult.Success) {
        marketList = result.response
    }
    return marketList
}
