package support.ticketing.datasource

/**
 * A missing token is replaced by an empty string.
 */
suspend fun TicketingRemoteDataSource.getTicket(ticketId: Long)
        = apiService.getTicket(userSettings.token ?: "", ticketId)
