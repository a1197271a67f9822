/*
 * Describes a navigation from the balance detail screen to the deposit screen, carrying one symbol
 * string. The navigation library takes the action from getActionId and the destination's bundle
 * from getArguments. equals and hashCode compare only the symbol, so two instances with equal
 * symbols are interchangeable.
 */
package app.balance;

import android.os.Bundle;

import com.exbito.app.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionBalanceDetailToDepositFragment implements NavDirections {
    public final String symbol;
    public final int actionId;

    public ActionBalanceDetailToDepositFragment(String symbol) {
        this.symbol = symbol;
        this.actionId = R.id.action_balanceDetailFragment_to_depositFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The destination finds the symbol under the key "symbol", and a null symbol is stored as
        // a null entry.
        result.putString("symbol", this.symbol);
        return result;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("ActionBalanceDetailFragmentToDepositFragment(symbol=");
        result.append(this.symbol);
        result.append(')');
        return result.toString();
    }

    @Override
    public int hashCode() {
        return this.symbol.hashCode();
    }

    @Override
    public boolean equals(Object that) {
        if (this == that)
            return true;
        if (!(that instanceof ActionBalanceDetailToDepositFragment)) {
            return false;
        }
        // Intrinsics.areEqual treats two nulls as equal, so instances are equal exactly when their
        // symbols are.
        return Intrinsics.areEqual(this.symbol, ((ActionBalanceDetailToDepositFragment)that).symbol);

    }
}
