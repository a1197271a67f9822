/*
 * Acts as a no-argument callback that closes one ticket. It launches a CloseTicket coroutine for
 * ticketId in the scope that AndroidUtils.viewModelScope returns for the detail fragment's view
 * model, then submits the TicketClosed analytics event.
 */
package app.ticketing;

import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailFragment;
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailViewModel;

import app.ui4.AnalyticsEvent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.util.AndroidUtils;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class TicketCloseAction extends Lambda<Unit> implements Function0<Unit> {
    public final TicketDetailFragment detailFragment;
    public final long ticketId;

    public TicketCloseAction(TicketDetailFragment detailFragment, long ticketId) {
        super(0);
        this.detailFragment = detailFragment;
        this.ticketId = ticketId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        int noValue = TicketDetailFragment.NO_VALUE;
        TicketDetailViewModel viewModel = this.detailFragment.getViewModel();
        long id = this.ticketId;
        // launch returns once the coroutine is scheduled, so the event below is submitted without
        // waiting for CloseTicket to finish or succeed.
        BuildersKt.launch(AndroidUtils.viewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CloseTicket(viewModel, id, null));
        AnalyticsEvent.TicketClosed.INSTANCE.submitEvent();
        return Unit.INSTANCE;
    }
}
