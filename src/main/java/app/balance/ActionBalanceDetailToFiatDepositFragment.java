/*
 * Describes a navigation from the balance detail screen to the fiat deposit screen, carrying a
 * deposit type string under the bundle key "deposit_type". The no-argument constructor delegates
 * to the one-argument constructor, so both paths set the same action id. Equality and hashing
 * depend on the deposit type alone.
 */
package app.balance;

import android.os.Bundle;

import com.exbito.app.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionBalanceDetailToFiatDepositFragment implements NavDirections {
    public final String depositType;
    public final int actionId;

    public ActionBalanceDetailToFiatDepositFragment() {
        // Callers that give no type get "online_deposit", so new
        // ActionBalanceDetailToFiatDepositFragment().getArguments() yields
        // deposit_type=online_deposit.
        this("online_deposit");
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        result.putString("deposit_type", this.depositType);
        return result;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    public ActionBalanceDetailToFiatDepositFragment(String depositType) {
        this.depositType = depositType;
        this.actionId = R.id.action_balanceDetailFragment_to_fiatDepositFragment;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("ActionBalanceDetailFragmentToFiatDepositFragment(depositType=");
        result.append(this.depositType);
        result.append(')');
        return result.toString();
    }

    @Override
    public int hashCode() {
        String value = this.depositType;
        return value.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if(!(other instanceof ActionBalanceDetailToFiatDepositFragment)) {
            return false;
        }
        // areEqual returns true for two null types as well as for equal strings.
        if (!Intrinsics.areEqual(this.depositType, ((ActionBalanceDetailToFiatDepositFragment)other).depositType))
            return false;
        return true;
    }
}
