/*
 * Runs getTicketJob for one ticket id on the repository's IO dispatcher and hands its result back
 * to the suspended caller.
 */
package app.holder

import app.data.repository.AppRepository
import app.data.repository.getTicketJob
import kotlinx.coroutines.withContext

/**
 * Fetches one ticket (TicketUseCase).
 */
class LedgerHandle(@JvmField val repository: AppRepository) {
    suspend operator fun invoke(ticketId: Long) = withContext(repository.ioDispatcher) { getTicketJob(repository, ticketId) }
}
