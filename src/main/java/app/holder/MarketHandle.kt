package app.holder

import app.data.repository.AppRepository
import app.data.repository.getTicketsJob
import kotlinx.coroutines.withContext

/**
 * Lists the user's tickets (GetTicketsUseCase): a page of take tickets after skip.
 */
class MarketHandle(@JvmField val repository: AppRepository) {
    suspend operator fun invoke(skip: Int, take: Int) = withContext(repository.ioDispatcher) { getTicketsJob(repository, skip, take) }
}
