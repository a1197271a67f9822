/*
 * No-argument action that asks the ticket list fragment's adapter to refresh. The adapter is read
 * when the action runs, so it must be assigned by then.
 */
package app.ticketing;

import io.nordadex.stadroid.more.support.ticketing.presentation.TicketListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RefreshAdapterAction extends Lambda<Unit> implements Function0<Unit> {
    public final TicketListFragment owner;

    public RefreshAdapterAction(TicketListFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        TicketListAdapter adapter = owner.adapter;
        if (adapter == null) {
            // An unassigned adapter throws UninitializedPropertyAccessException naming the
            // property, so the following throw is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        adapter.refresh();
        return Unit.INSTANCE;
    }
}
