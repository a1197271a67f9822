/*
 * Click callback that records "dashboard" as the origin in user settings and then navigates the
 * fragment's NavController to the charity screen by deep link.
 */
package app.observers;

import android.net.Uri;

import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.more.charity.presentation.CharityFragment;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CharityNavigator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final DashboardHeaderFragment fragment;

    public CharityNavigator(DashboardHeaderFragment dashboardHeaderFragment) {
        super(1);
        this.fragment = dashboardHeaderFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        DashboardHeaderFragment this$0 = this.fragment;
        // The argument is cast to Unit and checked for null, but its value is never used. Passing
        // a non-Unit object fails at the cast.
        kotlin.Unit it = (kotlin.Unit) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.getUserSettings().setComeFromFragment("dashboard");
        androidx.navigation.NavController navController = NavHostFragment.findNavController(this$0);
        Uri uri = new Uri.Builder().scheme("android-app").authority(CharityFragment.class.getName()).build();
        navController.navigate(new androidx.navigation.NavDeepLinkRequest(uri, null, null), null);
        return Unit.INSTANCE;
    }
}
