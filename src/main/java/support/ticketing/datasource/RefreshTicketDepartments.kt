package support.ticketing.datasource

/**
 * Needs no parameters; an absent token is sent empty.
 */
suspend fun TicketingRemoteDataSource.refreshTicketDepartments()
        = apiService.getDepartments(userSettings.token ?: "")
