/*
 * Fetches a page of one ticket's messages: take items after skip.
 */
package support.ticketing.datasource

suspend fun ParseApiRepository.getTicketMessages(ticketId: Long, take: Int, skip: Int)
        = apiService.getTicketMessages(userSettings.getJwtToken() ?: "", ticketId, take, "-id", skip)
