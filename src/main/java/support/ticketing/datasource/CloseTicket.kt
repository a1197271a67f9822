/*
 * Closes the ticket with the given id, sending the stored JWT token.
 */
package support.ticketing.datasource

suspend fun ParseApiRepository.closeTicket(ticketId: Long)
        = apiService.closeTicket(userSettings.getJwtToken() ?: "", ticketId)
