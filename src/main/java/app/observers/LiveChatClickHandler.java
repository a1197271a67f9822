/*
 * Click callback that starts LiveChatActivity with an explicit intent built from the fragment's
 * context. Unlike the deep-link callbacks, it stores no origin.
 */
package app.observers;

import android.content.Intent;

import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.onlinechat.presentation.LiveChatActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class LiveChatClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final DashboardHeaderFragment fragment;

    public LiveChatClickHandler(DashboardHeaderFragment dashboardHeaderFragment) {
        super(1);
        this.fragment = dashboardHeaderFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        DashboardHeaderFragment this$0 = this.fragment;
        kotlin.Unit it = (kotlin.Unit) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        this$0.startActivity(new Intent(this$0.requireContext(), LiveChatActivity.class));
        return Unit.INSTANCE;
    }
}
