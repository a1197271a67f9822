/*
 * Its invoke passes market name and order id to the remote data source's cancelOrderCoroutine and
 * returns its result.
 */
package app.data.provider

import app.market.repository.MarketRepository
import app.market.repository.cancelOrderCoroutine

/**
 * Cancels one order through the shared MarketRepository.
 */
class WalletProvider(@JvmField val repository: MarketRepository) {
    suspend operator fun invoke(marketName: String, orderId: Long) = repository.remoteDataSource.cancelOrderCoroutine(marketName, orderId)
}
