/*
 * Builds a new ticket from the current department, title, content and attachment values, then
 * posts the create result to createTicketResult.
 */
package app.ticketing

import io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketViewModel

suspend fun NewTicketViewModel.sendTicket() {
    this.createTicketResult.postValue(
        this.createTicketUseCase(
            departmentId = this.departmentId.value,
            title = this.title.value,
            text = this.content.value,
            attachment = this.attachmentPath.value
        )
    )
}
