package app.observers;

import android.net.Uri;

import app.ext.FragmentKt;
import app.di3.AppUrls;
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.profile.misc.referral.presentation.InviteFriendsFragment;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class InviteFriendsNavigator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final DashboardHeaderFragment fragment;

    public InviteFriendsNavigator(DashboardHeaderFragment dashboardHeaderFragment) {
        super(1);
        this.fragment = dashboardHeaderFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        DashboardHeaderFragment this$0 = this.fragment;
        kotlin.Unit it = (kotlin.Unit) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The source is set in both branches, even when the result is an external page.
        this$0.getUserSettings().setSource("dashboard");
        // Logged-in users get the in-app referral screen; everyone else gets the referral blog
        // page.
        if (this$0.getDashboardViewModel().session.isLoggedIn()) {
            androidx.navigation.NavController navController = NavHostFragment.findNavController(this$0);
            Uri uri = android.support.v4.media.session.b_2.e(InviteFriendsFragment.class,
                    android.support.v4.media.c_2.j("android-app"),
                    "Builder().apply {\n      \u2026  }\n            }.build()");
            navController.p(new androidx.navigation.NavDeepLinkRequest(uri), null);
        } else {
            FragmentKt.openUrl(this$0, AppUrls.referralBlogPath);
        }
        return Unit.INSTANCE;
    }
}
