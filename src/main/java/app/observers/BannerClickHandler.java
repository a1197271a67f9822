/*
 * Function object called with a Banner. When the banner's redirect link is non-empty, it hands
 * that link and the dashboard header fragment to FragmentKt.openUrl; otherwise it does nothing. It
 * returns Unit either way.
 */
package app.observers;

import app.ext.FragmentKt;
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.dashboard.data.model.Banner;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BannerClickHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<Banner, Unit> {
    public final DashboardHeaderFragment fragment;

    public BannerClickHandler(DashboardHeaderFragment dashboardHeaderFragment) {
        super(1);
        this.fragment = dashboardHeaderFragment;
    }

    @Override
    public final Unit invoke(Banner banner) {
        DashboardHeaderFragment this$0 = this.fragment;
        // A null banner throws here, before the link is read.
        Intrinsics.checkNotNullParameter(banner, "banner");
        String redirectLink = banner.getRedirectLink();
        boolean noRedirectLink = true;
        // A null link and an empty link both count as no link. For example, a link of "" leaves
        // noRedirectLink true, so openUrl is not called.
        if (redirectLink != null) {
            if (redirectLink.length() != 0) {
                noRedirectLink = false;
            }
        }
        if (!noRedirectLink) {
            FragmentKt.openUrl(this$0, banner.getRedirectLink());
        }
        return Unit.INSTANCE;
    }
}
