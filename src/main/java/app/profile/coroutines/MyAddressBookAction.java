/*
 * Navigation directions from the profile screen to the address book. They carry three arguments:
 * whether addresses can be selected, a symbol and a network. getArguments packs them into a Bundle
 * under fixed keys, and equals, hashCode and toString treat the three as the object's value.
 */
package app.profile.coroutines;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class MyAddressBookAction implements NavDirections {
    /**
     * The same for every instance, so equals and hashCode leave it out.
     */
    public final int actionId = com.exbito.app.R.id.action_profileFragment_to_myAddressBookFragment;

    public final String network;
    public final boolean selectableAddress;

    public final String symbol;

    public MyAddressBookAction() {
        // Passes the literal text "null" for symbol and network, not null references.
        this(false, "null", "null");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MyAddressBookAction)) {
            return false;
        }
        MyAddressBookAction myAddressBookAction = (MyAddressBookAction) obj;
        return this.selectableAddress == myAddressBookAction.selectableAddress && Intrinsics.areEqual(this.symbol, myAddressBookAction.symbol) && Intrinsics.areEqual(this.network, myAddressBookAction.network);
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The receiving destination must read these exact keys.
        bundle.putBoolean("selectable_address", this.selectableAddress);
        bundle.putString("symbol", this.symbol);
        bundle.putString("network", this.network);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    @Override
    public final int hashCode() {
        int selectable = this.selectableAddress ? 1 : 0;
        // The ternary gives back 1 or 0, the same as selectable. For example, false with a null
        // symbol and a null network hashes to 0.
        int result = (selectable != 0 ? 1 : selectable) * 31;
        String symbol = this.symbol;
        int result2 = (result + (symbol == null ? 0 : symbol.hashCode())) * 31;
        String network = this.network;
        return result2 + (network != null ? network.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ActionProfileFragmentToMyAddressBookFragment(selectableAddress=" + this.selectableAddress + ", symbol=" + this.symbol + ", network=" + this.network + ')';
    }

    public MyAddressBookAction(boolean selectableAddress, String symbol, String network) {
        this.selectableAddress = selectableAddress;
        this.symbol = symbol;
        this.network = network;
    }
}
