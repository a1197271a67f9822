/*
 * Fetches one ticket by id remotely, wrapped by parseResult.
 */
package app.data.repository

import support.ticketing.datasource.getTicket

suspend fun getTicketJob(
    repository: AppRepository,
    ticketId: Long
) = repository.remoteDataSource.run {
    parseResult { getTicket(ticketId) }
}
