/*
 * LiveData observer that takes each new value as a BalanceOverview; a value of any other type
 * fails the cast with a ClassCastException.
 */
package trade;

import androidx.lifecycle.Observer;

import io.nordadex.stadroid.market.presentation.trade.TradeFragment;
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;

public final class BalanceOverviewObserver implements Observer {
    /**
     * Shared instance: the observer has no fields, so one object can serve every registration.
     */
    public static final BalanceOverviewObserver INSTANCE = new BalanceOverviewObserver();

    public BalanceOverviewObserver() {
    }

    @Override
    public final void onChanged(Object obj) {
        BalanceOverview overview = (BalanceOverview) obj;
    }
}
