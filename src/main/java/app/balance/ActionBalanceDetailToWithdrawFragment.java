/*
 * Describes a navigation from the balance detail screen to the withdraw screen, carrying a single
 * symbol string. The navigation controller takes the action id from getActionId and hands the
 * bundle from getArguments to the destination. Equality and hashing rest on the symbol alone.
 */
package app.balance;

import android.os.Bundle;

import com.exbito.app.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionBalanceDetailToWithdrawFragment implements NavDirections {
    public final String symbol;
    public final int actionId;

    public ActionBalanceDetailToWithdrawFragment(String symbol) {
        this.symbol = symbol;
        // The action id is fixed for every instance of this class, so it plays no part in equals
        // or hashCode.
        this.actionId = R.id.action_balanceDetailFragment_to_withdrawFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // The destination finds the symbol under the key "symbol".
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
        result.append("ActionBalanceDetailFragmentToWithdrawFragment(symbol=");
        result.append(this.symbol);
        result.append(')');
        return result.toString();
    }

    @Override
    public int hashCode() {
        String value = this.symbol;
        int hash = value.hashCode();
        return hash ;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if(!(other instanceof ActionBalanceDetailToWithdrawFragment)) {
            return false;
        }
        ActionBalanceDetailToWithdrawFragment that = (ActionBalanceDetailToWithdrawFragment) other;

        // Two null symbols count as equal here.
        if (!Intrinsics.areEqual(this.symbol, that.symbol))
            return false;
        else
            return true;

    }

}
