package app.data.provider

import app.market.repository.MarketRepository
import app.market.repository.marketsFetch

/**
 * The markets of the ticker widget, through the shared MarketRepository.
 */
class TickerProvider(@JvmField val repository: MarketRepository) {
    suspend fun getMarkets() = repository.marketsFetch().orEmpty()
}
