/*
 * Describes navigation from the ticket list to the ticket detail screen. It carries one ticket id,
 * exposes it under the "id" argument key with the matching action id, and is compared and hashed
 * by that id alone.
 */
package app.ticketing;

import android.os.Bundle;

import com.exbito.app.R;

import androidx.navigation.NavDirections;

public final class TicketListToDetailAction implements NavDirections {
    public final long ticketId;

    public TicketListToDetailAction(long ticketId) {
        this.ticketId = ticketId;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putLong("id", this.ticketId);
        return bundle;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ActionTicketListFragmentToTicketDetailFragment(id=");
        builder.append(this.ticketId);
        builder.append(')');
        return builder.toString();
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_ticketListFragment_to_ticketDetailFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof TicketListToDetailAction) && this.ticketId == ((TicketListToDetailAction) obj).ticketId;
    }

    @Override
    public final int hashCode() {
        long value = this.ticketId;
        // Folds the 64-bit id into an int the way Long.hashCode does: id 5 gives 5, and id
        // 4294967296 gives 1, because its high half, 1, is XORed into the low half.
        return (int) (value ^ (value >>> 32));
    }
}
