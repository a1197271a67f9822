/*
 * Opens the market screen for an order tapped in the active order list, unless that list is shown
 * inside a trade screen. The order's market goes into a bundle under "market".
 * SnackbarUtils.addRouteArguments receives the MarketFragment class, the URI builder and that
 * bundle. Each key it returns is handed back with the bundle and builder to a helper call, and the
 * built URI and the fragment's NavController then go to a final helper call.
 */
package app.observers2;

import android.net.Uri;
import android.os.Bundle;

import app.util.FragmentExtensions;
import bundles.BundleUtils;
import kotlin.Pair;
import kotlin.Unit;
import deeplinks.SnackbarUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.NavController;

import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment;
import io.nordadex.stadroid.market.data.model.Order;
import io.nordadex.stadroid.market.presentation.MarketFragment;
import io.nordadex.stadroid.market.presentation.trade.TradeFragment;

public final class OpenOrderMarket extends Lambda<Unit> implements Function1<Order, Unit> {
    public final ActiveOrderListFragment activeOrderListFragment;

    public OpenOrderMarket(ActiveOrderListFragment activeOrderListFragment) {
        super(1);
        this.activeOrderListFragment = activeOrderListFragment;
    }

    @Override
    public final Unit invoke(Order order) {
        // Looks two levels up, at the parent of the required parent fragment. When that is a
        // TradeFragment, the tap does nothing. requireParentFragment throws IllegalStateException
        // if the list has no parent fragment.
        if (!(this.activeOrderListFragment.requireParentFragment().getParentFragment() instanceof TradeFragment)) {
            String market;
            if (order != null) {
                market = order.getMarket();
            } else {
                market = null;
            }
            // A null order and an order whose market is null are treated alike and skip navigation
            // entirely.
            if (market != null) {
                NavController navController = FragmentExtensions.findNavController(
                        this.activeOrderListFragment);
                Class<MarketFragment> clazz = MarketFragment.class;
                Bundle bundle = BundleUtils.createBundle(new Pair[]{new Pair<>(
                        "market", market)});
                Uri.Builder builder = android.support.v4.media.c_2.j("android-app");
                Iterable<String> iterable = SnackbarUtils.addRouteArguments((Class)clazz, builder, bundle);
                if (iterable != null)
                    for (String str : iterable)
                        android.support.v4.media.c_2.p(bundle, str, builder, str);
                Uri uri = builder.build();
                android.support.v4.media.a_2.e(uri, "Builder().apply {\n      \u2026  }\n            }.build()", uri, navController, null);
            }
        }
        return Unit.INSTANCE;
    }
}
