/*
 * Click callback that records "dashboard" as the origin. It then sends a logged-in user to the
 * invite-friends screen by deep link and anyone else to AppUrls.referralBlogPath through
 * FragmentKt.openUrl.
 */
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
        // The origin is stored in both branches, including the logged-out one that opens a link
        // instead of navigating.
        this$0.getUserSettings().setComeFromFragment("dashboard");
        // Login state is read from the dashboard view model's settings at click time rather than
        // being fixed when the callback is created.
        if (this$0.getDashboardViewModel().userSettings.isLoggedIn()) {
            androidx.navigation.NavController navController = NavHostFragment.findNavController(this$0);
            // If the nav graph has no deep link matching this class-name URI, navigate throws
            // IllegalArgumentException.
            Uri uri = new Uri.Builder().scheme("android-app").authority(InviteFriendsFragment.class.getName()).build();
            navController.navigate(new androidx.navigation.NavDeepLinkRequest(uri, null, null), null);
        } else {
            FragmentKt.openUrl(this$0, AppUrls.referralBlogPath);
        }
        return Unit.INSTANCE;
    }
}
