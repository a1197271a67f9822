/*
 * Pages the ticket list remotely, passing take before skip to getTickets.
 */
package app.data.repository

import support.ticketing.datasource.getTickets

suspend fun getTicketsJob(
    repository: AppRepository,
    skip: Int,
    take: Int
) = repository.remoteDataSource.run {
    parseResult { getTickets(take, skip) }
}
