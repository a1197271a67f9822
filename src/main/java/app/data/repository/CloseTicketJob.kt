package app.data.repository

suspend fun closeTicketJob(
    repository: TicketingRepository,
    ticketId: Long
) = repository.remoteDataSource.run {
    // Only the remote call runs, and no local data is touched.
    parseResult { closeTicket(ticketId) }
}
