/*
 * Handles a market chosen from the navigation drawer of the trade screen. If the chosen market
 * differs from a current, non-empty one, the view model's order book, trades and orders are
 * cleared first. The change itself runs in MarketChangeCoroutine, launched in the fragment's
 * lifecycle scope, and the drawer is then closed.
 */
package trade;

import android.view.View;

import kotlinx.coroutines.BuildersKt;
import androidx.drawerlayout.widget.DrawerLayout;

import com.exbito.app.R;
import com.google.android.material.navigation.NavigationView;

import io.nordadex.stadroid.market.presentation.trade.TradeFragment;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import lifecyclescope.LifecycleScopes;

public final class MarketSelectionLambda extends Lambda<Unit> implements Function1<String, Unit> {
    public final TradeFragment $fragment;
    public final View $view;

    public MarketSelectionLambda(TradeFragment tradeFragment, View view) {
        super(1);
        this.$fragment = tradeFragment;
        this.$view = view;
    }

    @Override
    public final Unit invoke(String obj) {
        String market = obj;
        if (market.isEmpty()) return Unit.INSTANCE; // the tabs report every query, blank at start: no market chosen
        // Choosing the current market again skips the clearing but still launches the coroutine
        // below.
        if (!Objects.equals(market, this.$fragment.getViewModel().marketName.getValue())) {
            // With no market set yet there is nothing to clear.
            if (((String) this.$fragment.getViewModel().marketName.getValue()).length() != 0) {
                this.$fragment.getViewModel().clearOrderBook();
                this.$fragment.getViewModel().clearTrades();
                this.$fragment.getViewModel().clearOrders();
            }
        }
        // launch returns at once after scheduling, so the drawer closes without waiting for the
        // market change to finish.
        BuildersKt.launch(LifecycleScopes.getLifecycleScope(this.$fragment), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MarketChangeCoroutine(this.$fragment, market, null));
        ((DrawerLayout) this.$view.findViewById(R.id.drawer_layout)).closeDrawer((NavigationView) this.$view.findViewById(R.id.navigation_view));
        return Unit.INSTANCE;
    }
}
