/*
 * Click callback that stores "dashboard" as the origin and navigates by deep link to the fiat
 * deposit screen. It then passes the fiat_deposit label and its FrameLayout to the fragment's
 * badge manager.
 */
package app.observers;

import android.net.Uri;
import android.widget.FrameLayout;

import com.exbito.app.R;

import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.wallet.presentation.fiat.deposit.FiatDepositFragment;

import app.ui4.NewBadgeManager;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FiatDepositNavigator extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final DashboardHeaderFragment fragment;

    public FiatDepositNavigator(DashboardHeaderFragment dashboardHeaderFragment) {
        super(1);
        this.fragment = dashboardHeaderFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        DashboardHeaderFragment this$0 = this.fragment;
        kotlin.Unit it = (kotlin.Unit) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        this$0.getUserSettings().setComeFromFragment("dashboard");
        androidx.navigation.NavController navController = NavHostFragment.findNavController(this$0);
        Uri uri = new Uri.Builder().scheme("android-app").authority(FiatDepositFragment.class.getName()).build();
        navController.navigate(new androidx.navigation.NavDeepLinkRequest(uri, null, null), null);
        // The badge update comes after navigation. If newFutureBadgeManager was never set, the
        // exception below is thrown even though navigation has already been requested.
        NewBadgeManager newBadgeManager = this.fragment.newFutureBadgeManager;
        if (newBadgeManager != null) {
            String string = this.fragment.getString(R.string.fiat_deposit);
            FrameLayout frameLayout = (FrameLayout) this.fragment._$_findCachedViewById(R.id.fiat_deposit);
            // Null is passed for the unused parameters, with the label string and the fiat_deposit
            // FrameLayout as the only values supplied.
            NewBadgeManager.updateBadges$default(newBadgeManager, string, null, frameLayout, null, null, 26);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("newFutureBadgeManager");
        throw null;
    }
}
