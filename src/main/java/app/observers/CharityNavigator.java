package app.observers;

import android.net.Uri;

import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.more.charity.presentation.CharityFragment;

/**
 * Opens the charity screen through a URI built from its fragment class.
 */
public final class CharityNavigator extends aw.k_2 implements zv.l_2 {
    public final DashboardHeaderFragment fragment;

    public CharityNavigator(DashboardHeaderFragment dashboardHeaderFragment) {
        super(1);
        this.fragment = dashboardHeaderFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        DashboardHeaderFragment this$0 = this.fragment;
        nv.m_2 it = (nv.m_2) obj;
        py.b0_2.h(it, "it");
        // The dashboard is recorded as the source before navigating.
        this$0.getUserSettings().setSource("dashboard");
        h2.m_2 navController = a5.a_2.I(this$0);
        Uri uri = android.support.v4.media.session.b_2.e(CharityFragment.class,
                android.support.v4.media.c_2.j("android-app"),
                "Builder().apply {\n      \u2026  }\n            }.build()");
        navController.p(new h2.v_2(uri), null);
        return nv.m_2.a;
    }
}
