/*
 * Single-method contract for handing a dashboard header fragment to an implementation.
 */
package app.observers;

import io.nordadex.stadroid.dashboard.dashboardheader.DashboardHeaderFragment;

public interface DashboardHeaderCallback {
    void inject(DashboardHeaderFragment dashboardHeaderFragment);
}
