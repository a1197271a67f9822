/*
 * Pages a ticket's messages remotely, and take is passed before skip to getTicketMessages.
 */
package app.data.repository

import support.ticketing.datasource.getTicketMessages

suspend fun getTicketMessagesJob(
    repository: AppRepository,
    ticketId: Long,
    skip: Int,
    take: Int
) = repository.remoteDataSource.run {
    parseResult { getTicketMessages(ticketId, take, skip) }
}
