package app.holder

import app.data.repository.AppRepository
import app.data.repository.createTicketJob
import kotlinx.coroutines.withContext

/**
 * Opens a ticket (CreateTicketUseCase) with an optional image file path.
 */
class ProfileHandle(@JvmField val repository: AppRepository) {
    suspend operator fun invoke(departmentId: Long?, title: String?, text: String?, attachment: String?) =
        withContext(repository.ioDispatcher) { createTicketJob(repository, departmentId, title, text, attachment) }
}
