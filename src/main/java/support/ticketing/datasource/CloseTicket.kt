package support.ticketing.datasource

/**
 * With no stored token, an empty token is sent.
 */
suspend fun TicketingRemoteDataSource.closeTicket(ticketId: Long)
        = apiService.closeTicket(userSettings.token ?: "", ticketId)
