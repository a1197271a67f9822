package app.ticketing;

import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailFragment;
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailViewModel;

import app.ui4.AnalyticsEvent;
import functions.Function0;
import lambdas.Lambda;
import support.AndroidUtils;
import unit.Unit;

/**
 * Closes one fixed ticket from the detail screen and records the analytics event.
 */
public final class TicketCloseAction extends Lambda implements Function0 {
    public final TicketDetailFragment detailFragment;
    public final long ticketId;

    public TicketCloseAction(TicketDetailFragment detailFragment, long ticketId) {
        super(0);
        this.detailFragment = detailFragment;
        this.ticketId = ticketId;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int noValue = TicketDetailFragment.NO_VALUE;
        TicketDetailViewModel viewModel = this.detailFragment.getViewModel();
        long id = this.ticketId;
        // The CloseTicket work is tied to the view model's scope rather than the fragment's
        // lifecycle.
        androidx.activity.s_2.O(AndroidUtils.viewModelScope(viewModel), null, null, new CloseTicket(viewModel, id, null), 3);
        // Submitted right after handing off CloseTicket, without depending on its result.
        AnalyticsEvent.TicketClosed.submitEvent();
        return Unit.INSTANCE;
    }
}
