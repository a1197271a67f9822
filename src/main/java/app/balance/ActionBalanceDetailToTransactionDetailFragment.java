/*
 * Describes a navigation from the balance detail screen to the transaction detail screen, carrying
 * a nullable symbol, a long id and a required type. getArguments writes the three values under the
 * keys "symbol", "id" and "type". equals and hashCode use all three fields in that order.
 */
package app.balance;

import android.os.Bundle;

import com.exbito.app.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionBalanceDetailToTransactionDetailFragment implements NavDirections {
    public final String symbol;
    public final long id;
    public final String type;
    public final int actionId;

    public ActionBalanceDetailToTransactionDetailFragment(String symbol, long id, String type) {
        // The type must be non-null, and checkNotNullParameter throws at construction otherwise; a
        // null symbol is accepted.
        Intrinsics.checkNotNullParameter(type, "type");
        this.symbol = symbol;
        this.id = id;
        this.type = type;
        this.actionId = R.id.action_balanceDetailFragment_to_transactionDetailFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        result.putString("symbol", this.symbol);
        // The id goes in as a primitive long, and the transaction handler passes -1 when it has no
        // id.
        result.putLong("id", this.id);
        result.putString("type", this.type);
        return result;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("ActionBalanceDetailFragmentToTransactionDetailFragment(symbol=");
        result.append(this.symbol);
        result.append(", id=");
        result.append(this.id);
        result.append(", type=");
        result.append(this.type);
        result.append(')');
        return result.toString();
    }

    @Override
    public int hashCode() {
        String value = this.symbol;
        int hash;
        // A null symbol contributes 0 to the hash, which matches equals treating two null symbols
        // as equal.
        if (value != null) {
            hash = value.hashCode();
        } else {
            hash = 0;
        }

        hash *= 31;
        long idValue = this.id;
        // The id is folded into an int by XORing its high and low 32-bit halves, as Long.hashCode
        // does; for example, a null symbol with id 5 gives (0*31 + 5)*31 + type.hashCode().
        return ((hash + (int)(idValue ^ idValue >>> 32)) * 31 + this.type.hashCode());
    }

    @Override
    public boolean equals(Object info){
        if (this == info)
            return true;
        if(!(info instanceof ActionBalanceDetailToTransactionDetailFragment)) {
            return false;
        }

        // Fields are compared in the order symbol, id, type, and the method returns false at the
        // first difference.
        if (!Intrinsics.areEqual(this.symbol, ((ActionBalanceDetailToTransactionDetailFragment)info).symbol)) {
            return false;
        } else if (this.id != ((ActionBalanceDetailToTransactionDetailFragment)info).id) {
            return false;
        } else {
            return Intrinsics.areEqual(this.type, ((ActionBalanceDetailToTransactionDetailFragment)info).type);
        }
    }
}
