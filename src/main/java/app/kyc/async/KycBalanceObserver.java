/*
 * Two shared instances of this lifecycle Observer differ only by kind: kind 0 casts each value to
 * an Event, any other kind casts it to a BalanceOverview, then returns, so a value of another type
 * throws ClassCastException.
 */
package app.kyc.async;

import androidx.lifecycle.Observer;

import io.nordadex.stadroid.wallet.data.model.BalanceOverview;

public final class KycBalanceObserver implements Observer {

    public static final KycBalanceObserver KYC_ACTIVITY_OBSERVER = new KycBalanceObserver(0);

    public static final KycBalanceObserver BALANCE_OBSERVER = new KycBalanceObserver(1);

    // Selects which of the two observers this instance acts as
    public final int kind;

    public KycBalanceObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object it) {
        // Any kind other than 0, not only 1, takes the balance branch.
        switch (kind) {
            case 0:
                app.ui.Event value = (app.ui.Event) it;
                return;
            default:
                BalanceOverview balanceOverview = (BalanceOverview) it;
                return;
        }
    }
}
