package app.data.repository

suspend fun getTicketMessagesJob(
    repository: TicketingRepository,
    ticketId: Long,
    skip: Int,
    take: Int
) = repository.remoteDataSource.run {
    // The remote call takes take before skip.
    parseResult { getTicketMessages(ticketId, take, skip) }
}
