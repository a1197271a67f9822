/*
 * Click callback that null-checks its Unit argument and passes AppUrls.tutorialPath, together with
 * the dashboard header fragment, to FragmentKt.openUrl.
 */
package app.observers;

import app.di3.AppUrls;
import app.ext.FragmentKt;
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LoginRedirectHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final DashboardHeaderFragment fragment;

    public LoginRedirectHandler(DashboardHeaderFragment dashboardHeaderFragment) {
        super(1);
        this.fragment = dashboardHeaderFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        DashboardHeaderFragment this$0 = this.fragment;
        kotlin.Unit it = (kotlin.Unit) obj;
        // A null argument throws here, before openUrl is reached.
        Intrinsics.checkNotNullParameter(it, "it");
        FragmentKt.openUrl(this$0, AppUrls.tutorialPath);
        return Unit.INSTANCE;
    }
}
