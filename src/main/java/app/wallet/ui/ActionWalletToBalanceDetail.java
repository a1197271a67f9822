/*
 * Describes navigation from the wallet screen to the balance detail screen, carrying one asset
 * symbol. getArguments puts the symbol in a Bundle under "symbol". getActionId returns the fixed
 * action id set in the constructor.
 */
package app.wallet.ui;

import android.os.Bundle;

import com.exbito.app.R;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionWalletToBalanceDetail implements NavDirections {
    public final String symbol;
    public final int actionId;

    public ActionWalletToBalanceDetail(String str) {
        this.symbol = str;
        // The id is the same for every instance, so equals and hashCode compare only the symbol.
        this.actionId = R.id.action_wallet_fragment_to_balanceDetailFragment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionWalletToBalanceDetail)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.symbol, ((ActionWalletToBalanceDetail) obj).symbol)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // hashCode is called on the symbol directly, so a null symbol throws NullPointerException
        // here.
        return this.symbol.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ActionWalletFragmentToBalanceDetailFragment(symbol=");
        return builder.append(this.symbol).append(')').toString();
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("symbol", this.symbol);
        return bundle;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }
}
