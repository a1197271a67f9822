/*
 * Appends a message and optional attachment to a ticket through the remote source's parseResult.
 */
package app.data.repository

import support.ticketing.datasource.appendMessage

suspend fun appendMessageJob(
    repository: AppRepository,
    ticketId: Long,
    message: String,
    attachment: String?
) = repository.remoteDataSource.run {
    parseResult { appendMessage(ticketId, message, attachment) }
}
