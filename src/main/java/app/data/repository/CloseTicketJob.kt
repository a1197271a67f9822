/*
 * Closes a ticket by id through the remote source's parseResult wrapper.
 */
package app.data.repository

import support.ticketing.datasource.closeTicket

suspend fun closeTicketJob(
    repository: AppRepository,
    ticketId: Long
) = repository.remoteDataSource.run {
    parseResult { closeTicket(ticketId) }
}
