/*
 * Runs the close use case for a ticket and posts its result into the view model's ticketFlow.
 * CloseTicket wraps that call as a suspend function of a coroutine scope.
 */
package app.ticketing

import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailViewModel
import livedata.postLiveDataValue

suspend fun TicketDetailViewModel.closeTicket(ticketId: Long) {
    this.closeTicketUseCase(ticketId).postLiveDataValue(this.ticketFlow)
}

/** The close as TicketCloseAction launches it on the view model's scope. */
class CloseTicket(private val viewModel: TicketDetailViewModel, private val ticketId: Long, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so the close runs in whichever coroutine invokes this.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = viewModel.closeTicket(ticketId)
}
