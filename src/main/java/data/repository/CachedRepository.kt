package data.repository

import charity.SessionLocalDataSource
import charity.donateToCharityContinuation
import charity.getCharitiesContinuation
import kotlinx.coroutines.withContext

/**
 * The charity use case: the charity list ({landing}/api/charities) and a donation
 * (POST apiv2/charities/donations), each on the repository's IO dispatcher.
 */
class CachedRepository(@JvmField val repository: SessionLocalDataSource) {
    suspend fun getCharities() = withContext(repository.ioDispatcher) { repository.getCharitiesContinuation() }

    suspend fun donateToCharity(charityId: Long, currencySymbol: String, amount: String) =
        withContext(repository.ioDispatcher) { repository.donateToCharityContinuation(charityId, currencySymbol, amount) }
}
