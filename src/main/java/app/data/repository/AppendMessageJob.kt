package app.data.repository

suspend fun appendMessageJob(
    repository: TicketingRepository,
    ticketId: Long,
    message: String,
    attachment: String
) = repository.remoteDataSource.run {
    // The parseResult value is returned as is, and failures are not handled here.
    parseResult { appendMessage(ticketId, message, attachment) }
}
