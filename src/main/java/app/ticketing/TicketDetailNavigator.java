package app.ticketing;

import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailFragment;

/**
 * Action run against a {@link TicketDetailFragment}.
 */
public interface TicketDetailNavigator {
    /**
     * The fragment is passed in on each call rather than kept by the implementation.
     */
    public void refresh(TicketDetailFragment owner);
}
