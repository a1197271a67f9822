package app.holder

import app.data.repository.AppRepository
import app.data.repository.getTicketDepartmentsJob
import io.nordadex.stadroid.more.model.TicketDepartment
import kotlinx.coroutines.withContext

/**
 * Ticket departments (GetTicketDepartmentsUseCase): the Room cache, else the server's list.
 */
class TradeHandle(@JvmField val repository: AppRepository) {
    suspend operator fun invoke(): List<TicketDepartment> = withContext(repository.ioDispatcher) { getTicketDepartmentsJob(repository) }
}
