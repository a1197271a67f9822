/*
 * Fetches one ticket by id, sending the stored JWT token.
 */
package support.ticketing.datasource

suspend fun ParseApiRepository.getTicket(ticketId: Long)
        = apiService.getTicket(userSettings.getJwtToken() ?: "", ticketId)
