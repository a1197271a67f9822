/*
 * Back-press handler for the dashboard. When the search frame is visible it closes the search;
 * otherwise it pops the navigation back stack. It is enabled from construction, so it intercepts
 * back presses as soon as it is registered.
 */
package app.observers2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;

import com.exbito.app.R;
import com.google.android.material.button.MaterialButton;

import app.util.FragmentExtensions;
import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;

public final class SearchBackCallback extends OnBackPressedCallback {
    public final View searchView;

    public final DashboardFragment dashboardFragment;

    public SearchBackCallback(View view, DashboardFragment dashboardFragment) {
        super(true);
        searchView = view;
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        LinearLayout searchFrame = searchView.findViewById(R.id.search_frame);
        boolean searchFrameExist;
        // A missing search frame counts as closed, just like one that is invisible or gone, so
        // back then leaves the screen.
        if (searchFrame != null) {
            boolean visible;
            if (searchFrame.getVisibility() == View.VISIBLE) {
                visible = true;
            } else {
                visible = false;
            }
            searchFrameExist = visible;
        } else {
            searchFrameExist = false;
        }


        if (searchFrameExist) {
            ((MaterialButton)searchView.findViewById(R.id.dismiss_search)).performClick();
        } else {
            FragmentExtensions.findNavController(dashboardFragment).popBackStack();
        }
    }
}
