package app.holder

import app.data.repository.AppRepository
import app.data.repository.getTicketMessagesJob
import kotlinx.coroutines.withContext

/**
 * Lists one ticket's messages (GetTicketMessagesUseCase), newest first, a page of take after skip.
 */
class OrderHandle(@JvmField val repository: AppRepository) {
    suspend operator fun invoke(ticketId: Long, skip: Int, take: Int) =
        withContext(repository.ioDispatcher) { getTicketMessagesJob(repository, ticketId, skip, take) }
}
