/*
 * Acts as a one-argument callback that unboxes its Integer and passes it, with the ticket-detail
 * fragment, to FragmentKt.backPress, then returns Unit.
 */
package app.ticketing;

import app.ext.FragmentKt;
import kotlin.jvm.functions.Function1;
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketDetailFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class TicketDetailIndexHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final TicketDetailFragment fragment;

    @Override
    public final Unit invoke(Integer value) {
        // A null argument throws a NullPointerException on unboxing, before backPress is called.
        int index = ((Number) value).intValue();
        FragmentKt.backPress(this.fragment, index);
        return Unit.INSTANCE;
    }

    public TicketDetailIndexHandler(TicketDetailFragment ticketDetailFragment) {
        super(1);
        this.fragment = ticketDetailFragment;
    }
}
