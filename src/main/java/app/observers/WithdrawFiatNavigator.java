/*
 * Click callback that stores "dashboard" as the origin in user settings and then navigates the
 * fragment's NavController to the fiat withdrawal screen by deep link.
 */
package app.observers;

import android.net.Uri;

import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.withdraw.WithdrawFiatFragment;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class WithdrawFiatNavigator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final DashboardHeaderFragment fragment;

    public WithdrawFiatNavigator(DashboardHeaderFragment dashboardHeaderFragment) {
        super(1);
        this.fragment = dashboardHeaderFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        DashboardHeaderFragment this$0 = this.fragment;
        kotlin.Unit it = (kotlin.Unit) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The origin is stored first, so it is already set when navigation starts.
        this$0.getUserSettings().setComeFromFragment("dashboard");
        androidx.navigation.NavController navController = NavHostFragment.findNavController(this$0);
        Uri uri = new Uri.Builder().scheme("android-app").authority(WithdrawFiatFragment.class.getName()).build();
        navController.navigate(new androidx.navigation.NavDeepLinkRequest(uri, null, null), null);
        return Unit.INSTANCE;
    }
}
