/*
 * Fetches one ticket by id through the use case and posts it to ticket.
 */
package app.ticketing

import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailViewModel

suspend fun TicketDetailViewModel.getTicket(ticketId: Long) =
    this.ticket.postValue(this.ticketUseCase(ticketId))
