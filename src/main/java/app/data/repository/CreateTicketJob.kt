/*
 * Creates a ticket remotely from a nullable department, title, message and attachment, which are
 * passed unchanged to parseResult.
 */
package app.data.repository

import support.ticketing.datasource.createTicket

suspend fun createTicketJob(
    repository: AppRepository,
    departmentId: Long?,
    title: String?,
    message: String?,
    attachment: String?
) = repository.remoteDataSource.run {
    parseResult { createTicket(departmentId, title, message, attachment) }
}
