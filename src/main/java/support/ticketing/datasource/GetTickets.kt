package support.ticketing.datasource

/**
 * Passes "-id" as the sort order; take precedes skip.
 */
suspend fun TicketingRemoteDataSource.getTickets(take: Int, skip: Int)
        = apiService.getTickets(userSettings.token ?: "", take, "-id", skip)
