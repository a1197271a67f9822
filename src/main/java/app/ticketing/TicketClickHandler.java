/*
 * Tap callback for ticket list rows. It rejects a null ticket, finds the navigation controller
 * that hosts the list fragment and navigates to the detail destination, passing a direction object
 * built from the ticket id.
 */
package app.ticketing;

import io.nordadex.stadroid.more.model.Ticket;
import io.nordadex.stadroid.more.support.ticketing.presentation.TicketListFragment;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Row-tap handler: navigates with the clicked ticket's id.
 */
public final class TicketClickHandler extends Lambda<Unit> implements Function1<Ticket, Unit> {
    public final TicketListFragment owner;

    public TicketClickHandler(TicketListFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(Ticket ticket) {
        Intrinsics.checkNotNullParameter(ticket, "it");
        // The lookup walks up from the fragment and throws IllegalStateException if no
        // NavHostFragment encloses it.
        NavController nav = NavHostFragment.findNavController(owner);
        long id = ticket.getId();
        nav.navigate(new TicketListToDetailAction(id));
        return Unit.INSTANCE;
    }
}
