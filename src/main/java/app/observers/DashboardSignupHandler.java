/*
 * Click callback that logs the EnterSignupButtonInDashboard event with a timestamp and then asks
 * the hosting MainActivity to open authentication with a null argument.
 */
package app.observers;

import androidx.fragment.app.FragmentActivity;

import app.util.AppHelpers;
import app.ui4.TrackedEvent;
import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;
import io.nordadex.stadroid.main.presentation.MainActivity;

import java.text.SimpleDateFormat;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardSignupHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final DashboardHeaderFragment fragment;

    public DashboardSignupHandler(DashboardHeaderFragment dashboardHeaderFragment) {
        super(1);
        this.fragment = dashboardHeaderFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        DashboardHeaderFragment this$0 = this.fragment;
        kotlin.Unit it = (kotlin.Unit) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // Current time as the event's timestamp
        String format = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(java.util.Calendar.getInstance().getTime());
        AppHelpers.logEvent("TimeStamp", format, TrackedEvent.EnterSignupButtonInDashboard);
        FragmentActivity requireActivity = this$0.requireActivity();
        // If the host is not a MainActivity, the event is still logged but nothing opens.
        // requireActivity itself throws when the fragment is not attached.
        MainActivity mainActivity = requireActivity instanceof MainActivity ? (MainActivity) requireActivity : null;
        if (mainActivity != null) {
            int i2 = MainActivity.DEFAULT_REQUEST_CODE;
            mainActivity.openAuthentication(null);
        }
        return Unit.INSTANCE;
    }
}
