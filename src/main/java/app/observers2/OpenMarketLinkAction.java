/*
 * Navigates from the dashboard to MarketFragment for an order's market by building an android-app
 * deep-link URI. appendDestination receives the fragment class, the URI builder and a bundle
 * holding the market. Each parameter name it returns is added as a query parameter whose value is
 * read from that bundle. A null order or a null market skips navigation entirely.
 */
package app.observers2;

import bundles.BundleUtils;
import android.net.Uri;
import android.os.Bundle;

import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;
import io.nordadex.stadroid.market.data.model.Order;
import io.nordadex.stadroid.market.presentation.MarketFragment;
import bundles.BundleUtils;
import deeplink.DeepLinksKt;
import androidx.navigation.NavController;
import app.util.FragmentExtensions;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class OpenMarketLinkAction extends Lambda implements Function1 {
    public final DashboardFragment fragment;

    public OpenMarketLinkAction(DashboardFragment fragment2) {
        super(1);
        this.fragment = fragment2;
    }

    public final Object invoke(Object obj) {
        Order order = (Order) obj;
        // A null order is treated the same as an order without a market.
        String market = order != null ? order.getMarket() : null;
        if (market != null) {
            NavController findNavController = FragmentExtensions.findNavController(this.fragment);
            Class<MarketFragment> cls = MarketFragment.class;
            Bundle bundleOf = BundleUtils.bundleOf(new kotlin.Pair<>("market", market));
            Uri.Builder builder = new Uri.Builder().scheme("android-app");
            Iterable deepLinkParams = DeepLinksKt.appendDestination(cls, builder, bundleOf);
            // A null result from appendDestination adds no query parameters; the URI is still
            // built and navigated to.
            if (deepLinkParams != null) {
                for (String p : (Iterable<String>) deepLinkParams) {
                    // String.valueOf turns a name missing from the bundle into the text null; the
                    // name market with value X gives market=X.
                    builder.appendQueryParameter(p, String.valueOf(bundleOf.get(p)));
                }
            }
            Uri build = builder.build();
            // Passing null for NavOptions uses the default navigation options.
            findNavController.navigate(build, null);
        }
        return Unit.INSTANCE;
    }
}
