package app.holder

import app.data.repository.AppRepository
import app.data.repository.appendMessageJob
import kotlinx.coroutines.withContext

/**
 * Appends a message, with an optional image file path, to a ticket (AppendMessageUseCase).
 */
class SessionHandle(@JvmField val repository: AppRepository) {
    suspend operator fun invoke(ticketId: Long, message: String, attachment: String?) =
        withContext(repository.ioDispatcher) { appendMessageJob(repository, ticketId, message, attachment) }
}
