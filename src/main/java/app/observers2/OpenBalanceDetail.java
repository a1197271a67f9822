/*
 * Opens the balance detail screen for a balance chosen on the dashboard by building an android-app
 * URI and navigating to it. The asset name is stored in a bundle under "symbol".
 * DeepLinksKt.appendDestination receives the BalanceDetailFragment class, the builder and that
 * bundle. Each key it returns is appended as a query parameter whose value is the bundle entry
 * passed through String.valueOf. The dashboard's NavController then navigates to the built URI
 * with no navigation options.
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
import io.nordadex.stadroid.wallet.data.model.BalanceOverview;
import io.nordadex.stadroid.wallet.presentation.balance.BalanceDetailFragment;

public final class OpenBalanceDetail extends Lambda<Unit> implements Function1<BalanceOverview, Unit> {
    public final DashboardFragment dashboardFragment;

    public OpenBalanceDetail(DashboardFragment dashboardFragment) {
        super(1);
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final Unit invoke(BalanceOverview balanceOverview) {
        Intrinsics.checkNotNullParameter(balanceOverview, "balance");
        NavController navController = FragmentExtensions.findNavController(this.dashboardFragment);
        Class<BalanceDetailFragment> clazz = BalanceDetailFragment.class;
        Bundle bundle = BundleUtils.createBundle(new Pair[] { new Pair<>("symbol", balanceOverview.getAssetName()) });
        Uri.Builder builder = new Uri.Builder().scheme("android-app");
        Iterable<String> iterable = DeepLinksKt.appendDestination((Class)clazz, builder, bundle);
        // A null key set appends no query parameters, so the URI carries only what
        // appendDestination itself put on the builder.
        if (iterable != null)
            for (String str : iterable)
                builder.appendQueryParameter(str, String.valueOf(bundle.get(str)));
        Uri uri = builder.build();
        navController.navigate(uri, null);
        return Unit.INSTANCE;
    }
}
