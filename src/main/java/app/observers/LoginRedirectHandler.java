package app.observers;

import app.di3.AppUrls;
import app.ext.FragmentKt;
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;

/**
 * Opens the tutorial page. It neither checks the login state nor opens a login screen.
 */
public final class LoginRedirectHandler extends aw.k_2 implements zv.l_2 {
    public final DashboardHeaderFragment fragment;

    public LoginRedirectHandler(DashboardHeaderFragment dashboardHeaderFragment) {
        super(1);
        this.fragment = dashboardHeaderFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        DashboardHeaderFragment this$0 = this.fragment;
        nv.m_2 it = (nv.m_2) obj;
        py.b0_2.h(it, "it");
        FragmentKt.openUrl(this$0, AppUrls.tutorialPath);
        return nv.m_2.a;
    }
}
