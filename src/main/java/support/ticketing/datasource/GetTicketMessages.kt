package support.ticketing.datasource

/**
 * Passes "-id" as the sort order; take precedes skip.
 */
suspend fun TicketingRemoteDataSource.getTicketMessages(ticketId: Long, take: Int, skip: Int)
        = apiService.getTicketMessages(userSettings.token ?: "", ticketId, take, "-id", skip)
