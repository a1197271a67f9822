/*
 * Single-method callback contract that passes a DashboardFragment to its implementer.
 */
package app.observers2;

import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;

public interface DashboardActionListener {
    void onDashboardAction(DashboardFragment dashboardFragment);
}
