package app.data.repository

suspend fun createTicketJob(
    repository: TicketingRepository,
    departmentId: Long?,
    title: String,
    message: String,
    attachment: String
) = repository.remoteDataSource.run {
    // departmentId may be null and is passed on unchanged.
    parseResult { createTicket(departmentId, title, message, attachment) }
}
