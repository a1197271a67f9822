package app.data.repository

suspend fun getTicketJob(
    repository: TicketingRepository,
    ticketId: Long
) = repository.remoteDataSource.run {
    // This always queries the remote source and never reads a cache.
    parseResult { getTicket(ticketId) }
}
