/*
 * Fetches a page of tickets, take items after skip, with the JWT token.
 */
package support.ticketing.datasource

suspend fun ParseApiRepository.getTickets(take: Int, skip: Int)
        = apiService.getTickets(userSettings.getJwtToken() ?: "", take, "-id", skip)
