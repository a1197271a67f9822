package app.observers;

import android.net.Uri;

import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.more.charity.presentation.CharityFragment;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the charity screen through a URI built from its fragment class.
 */
public final class CharityNavigator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final DashboardHeaderFragment fragment;

    public CharityNavigator(DashboardHeaderFragment dashboardHeaderFragment) {
        super(1);
        this.fragment = dashboardHeaderFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        DashboardHeaderFragment this$0 = this.fragment;
        kotlin.Unit it = (kotlin.Unit) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The dashboard is recorded as the source before navigating.
        this$0.getUserSettings().setSource("dashboard");
        androidx.navigation.NavController navController = NavHostFragment.findNavController(this$0);
        Uri uri = android.support.v4.media.session.b_2.e(CharityFragment.class,
                android.support.v4.media.c_2.j("android-app"),
                "Builder().apply {\n      \u2026  }\n            }.build()");
        navController.p(new androidx.navigation.NavDeepLinkRequest(uri), null);
        return Unit.INSTANCE;
    }
}
