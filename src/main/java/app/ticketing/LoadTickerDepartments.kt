/*
 * Loads the ticket departments from the use case and sets them on departments.
 */
package app.ticketing

import io.nordadex.stadroid.more.support.ticketing.presentation.NewTicketViewModel

suspend fun NewTicketViewModel.loadTickerDepartments() {
    this.departments.setValue(this.getTicketDepartmentsUseCase.invoke())
}
