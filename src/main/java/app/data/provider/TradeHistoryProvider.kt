package app.data.provider

import app.market.repository.MarketRepository
import app.market.repository.getBatchMarketStatusCoroutine

/**
 * The stored statuses of the given markets, read at once from the local database.
 */
class TradeHistoryProvider(@JvmField val repository: MarketRepository) {
    suspend operator fun invoke(markets: List<String>) = repository.localDataSource.getBatchMarketStatusCoroutine(markets)
}
