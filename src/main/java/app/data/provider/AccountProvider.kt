package app.data.provider

import app.market.repository.MarketRepository
import app.market.repository.cancelAllOrdersCoroutine

/**
 * Cancels every active order through the shared MarketRepository.
 */
class AccountProvider(@JvmField val repository: MarketRepository) {
    suspend operator fun invoke() = repository.remoteDataSource.cancelAllOrdersCoroutine()
}
