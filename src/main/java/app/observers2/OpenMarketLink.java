/*
 * Takes a market name and navigates the dashboard's NavController to MarketFragment through an
 * android-app URI. The name goes into a bundle under "market". DeepLinksKt.appendDestination
 * receives the class, the builder and the bundle. For every key it returns, a query parameter is
 * added with the bundle value passed through String.valueOf, so a key missing from the bundle is
 * written as the text "null".
 */
package app.observers2;

import android.net.Uri;
import android.os.Bundle;

import app.util.FragmentExtensions;
import bundles.BundleUtils;
import kotlin.Pair;
import kotlin.Unit;
import deeplink.DeepLinksKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.NavController;
import kotlin.jvm.internal.Intrinsics;

import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;
import io.nordadex.stadroid.market.presentation.MarketFragment;

public final class OpenMarketLink extends Lambda<Unit> implements Function1<String, Unit> {
    public final DashboardFragment dashboardFragment;

    public OpenMarketLink(DashboardFragment dashboardFragment) {
        super(1);
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final Unit invoke(String market) {
        // A null market name throws a NullPointerException before the NavController is even looked
        // up.
        Intrinsics.checkNotNullParameter(market, "market");
        NavController navController = FragmentExtensions.findNavController(this.dashboardFragment);
        Class<MarketFragment> clazz = MarketFragment.class;
        Bundle bundle = BundleUtils.createBundle(new Pair[]{new Pair<>("market", market)});
        Uri.Builder builder = new Uri.Builder().scheme("android-app");
        Iterable<String> iterable = DeepLinksKt.appendDestination((Class)clazz, builder, bundle);
        if (iterable != null)
            for (String str : iterable)
                builder.appendQueryParameter(str, String.valueOf(bundle.get(str)));
        Uri uri = builder.build();
        navController.navigate(uri, null);
        return Unit.INSTANCE;
    }
}
