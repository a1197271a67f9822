package app.ticketing

import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailViewModel
import livedata.postLiveDataValue

suspend fun TicketDetailViewModel.closeTicket(ticketId: Long) {
    // Suspends until the close use case returns, then hands its result to ticketFlow.
    this.closeTicketUseCase(ticketId).postLiveDataValue(this.ticketFlow)
}
