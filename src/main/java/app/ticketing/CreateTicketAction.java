/*
 * No-argument factory that builds a ticket message data source for one ticket id, passing in the
 * view model's messages use case.
 */
package app.ticketing;

import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import support.ticketing.datasource.PagedTicketMessageDataSource;

/**
 * Creates a fresh [PagedTicketMessageDataSource] for the messages of [ticketId].
 */
public final class CreateTicketAction extends Lambda<PagedTicketMessageDataSource> implements Function0<PagedTicketMessageDataSource> {
    public final long ticketId;
    public final TicketDetailViewModel viewModel;

    public CreateTicketAction(long ticketId, TicketDetailViewModel viewModel) {
        super(0);
        this.ticketId = ticketId;
        this.viewModel = viewModel;
    }

    @Override
    public PagedTicketMessageDataSource invoke() {
        // Each call returns a separate instance, and the use case is read from the view model at
        // call time rather than at construction.
        return new PagedTicketMessageDataSource(ticketId, viewModel.messagesUseCase);
    }
}
