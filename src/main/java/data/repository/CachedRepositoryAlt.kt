package data.repository

import charity.SessionLocalDataSource
import charity.getDonationsContinuation
import kotlinx.coroutines.withContext

/** The donations use case: one page of the user's donations (LIST apiv2/charities/donations). */
class CachedRepositoryAlt(@JvmField val repository: SessionLocalDataSource) {
    suspend fun fetchDonations(page: Int) = withContext(repository.ioDispatcher) { repository.getDonationsContinuation(page) }
}
