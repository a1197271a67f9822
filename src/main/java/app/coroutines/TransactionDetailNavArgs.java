/*
 * Navigation directions from the all-transactions screen to the transaction detail screen. They
 * carry an id, a type string, an optional symbol, a hasFullData flag and an optional donation.
 * Value equality and hashing cover those five arguments, and getArguments copies them into a
 * Bundle under fixed keys for the destination to read.
 */
package app.coroutines;

import android.os.Bundle;
import android.os.Parcelable;

import com.exbito.app.R;

import io.nordadex.stadroid.more.charity.data.model.DonationResponse;

import java.io.Serializable;
import java.util.Objects;

public final class TransactionDetailNavArgs implements androidx.navigation.NavDirections {
    public final long id;
    public final java.lang.String type;
    public final java.lang.String symbol;
    public final boolean hasFullData;
    public final io.nordadex.stadroid.more.charity.data.model.DonationResponse donate;
    /**
     * Always set to the same navigation action resource, whatever the arguments are.
     */
    public final int actionId;

    public TransactionDetailNavArgs(long id, @org.jetbrains.annotations.NotNull()
    java.lang.String type, @org.jetbrains.annotations.Nullable()
    java.lang.String symbol, boolean hasFullData, @org.jetbrains.annotations.Nullable()
    io.nordadex.stadroid.more.charity.data.model.DonationResponse donate) {
        super();
        this.id = id;
        this.type = type;
        this.symbol = symbol;
        this.hasFullData = hasFullData;
        this.donate = donate;
        // The action id does not depend on any constructor argument, so every instance navigates
        // along the same action.
        actionId = R.id.action_allTransactionsHistoryFragment_to_transactionDetailFragment;
    }

    /**
     * Compares the five arguments in order and stops at the first mismatch; actionId is skipped
     * because it is the same for every instance.
     */
    @java.lang.Override()
    public boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransactionDetailNavArgs)) {
            return false;
        }
        // hashCode uses these same five fields, so equal instances always produce equal hash
        // codes.
        TransactionDetailNavArgs args = (TransactionDetailNavArgs) other;
        if (id != args.id) {
            return false;
        }
        if (!Objects.equals(type, args.type)) {
            return false;
        }
        if (!Objects.equals(symbol, args.symbol)) {
            return false;
        }
        if (hasFullData != args.hasFullData) {
            return false;
        }
        if (!Objects.equals(donate, args.donate)) {
            return false;
        }
        return true;
    }

    @java.lang.Override()
    public int hashCode() {
        long id = this.id;
        // Folds the long id into an int as its high half XOR its low half, then combines it with
        // the type's hash using multiplier 31; for example, id 5 gives (5 * 31 + type.hashCode())
        // * 31. A null type would throw here.
        int result = ((int) (id ^ id >>> 32) * 31 + type.hashCode()) * 31;
        String symbol = this.symbol;
        // A null symbol or donation adds 0, and hasFullData adds 1 when true.
        result = (result + (symbol == null ? 0 : symbol.hashCode())) * 31;
        result = (result + (hasFullData ? 1 : 0)) * 31;
        DonationResponse donate = this.donate;
        return result + (donate != null ? donate.hashCode() : 0);
    }

    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public java.lang.String toString() {
        // The text names the generated action rather than this class; for example, id 3 with type
        // "deposit" starts with
        // "ActionAllTransactionsHistoryFragmentToTransactionDetailFragment(id=3, type=deposit".
        return new StringBuilder("ActionAllTransactionsHistoryFragmentToTransactionDetailFragment(id=")
                .append(id).append(", type=").append(type).append(", symbol=").append(symbol)
                .append(", hasFullData=").append(hasFullData)
                .append(", donate=").append(donate).append(')').toString();
    }

    @java.lang.Override()
    public int getActionId() {
        return actionId;
    }

    @org.jetbrains.annotations.NotNull()
    @java.lang.Override()
    public android.os.Bundle getArguments() {
        // The keys "symbol", "id", "type", "hasFullData" and "donate" are what the destination
        // reads, so renaming any of them breaks the hand-off.
        Bundle bundle = new Bundle();
        bundle.putString("symbol", symbol);
        bundle.putLong("id", id);
        bundle.putString("type", type);
        bundle.putBoolean("hasFullData", hasFullData);
        // The donation's storage depends on DonationResponse's declared type: Parcelable wins over
        // Serializable, and if it is neither, "donate" is left out; a null donation is still
        // written under the key.
        if (Parcelable.class.isAssignableFrom(DonationResponse.class)) {
            bundle.putParcelable("donate", donate);
        } else if (Serializable.class.isAssignableFrom(DonationResponse.class)) {
            bundle.putSerializable("donate", (Serializable) (Object) donate);
        }
        return bundle;
    }
}
