/*
 * Acts as a one-argument callback that unboxes its Integer and passes it, with the ticket-list
 * fragment, to FragmentKt.backPress, then returns Unit.
 */
package app.ticketing;

import io.nordadex.stadroid.more.support.ticketing.presentation.TicketListFragment;

import app.ext.FragmentKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class TicketListIndexHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final TicketListFragment fragment;

    @Override
    public final Unit invoke(Integer value) {
        // A null argument throws a NullPointerException on unboxing, before backPress is called.
        int index = ((Number) value).intValue();
        FragmentKt.backPress(this.fragment, index);
        return Unit.INSTANCE;
    }

    public TicketListIndexHandler(TicketListFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
