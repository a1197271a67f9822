package app.data.repository

suspend fun getTicketsJob(
    repository: TicketingRepository,
    skip: Int,
    take: Int
) = repository.remoteDataSource.run {
    // The remote call takes take before skip.
    parseResult { getMyTickets(take, skip) }
}
