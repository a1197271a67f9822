package app.observers;

import android.content.Intent;

import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.onlinechat.presentation.LiveChatActivity;

public final class LiveChatClickHandler extends aw.k_2 implements zv.l_2 {
    public final DashboardHeaderFragment fragment;

    public LiveChatClickHandler(DashboardHeaderFragment dashboardHeaderFragment) {
        super(1);
        this.fragment = dashboardHeaderFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        DashboardHeaderFragment this$0 = this.fragment;
        nv.m_2 it = (nv.m_2) obj;
        py.b0_2.h(it, "it");
        // requireContext throws if the fragment is detached. Each tap starts a new chat activity
        // with no flags.
        this$0.startActivity(new Intent(this$0.requireContext(), LiveChatActivity.class));
        return nv.m_2.a;
    }
}
