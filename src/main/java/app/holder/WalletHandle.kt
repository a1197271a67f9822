/*
 * Runs closeTicketJob for one ticket id on the repository's IO dispatcher, suspending the caller
 * until it returns its result.
 */
package app.holder

import app.data.repository.AppRepository
import app.data.repository.closeTicketJob
import kotlinx.coroutines.withContext

/**
 * Closes a ticket (CloseTicketUseCase).
 */
class WalletHandle(@JvmField val repository: AppRepository) {
    suspend operator fun invoke(ticketId: Long) = withContext(repository.ioDispatcher) { closeTicketJob(repository, ticketId) }
}
