/*
 * Click handler for the dashboard's market search. It starts a delayed layout transition on the
 * captured view, hides the market tabs row, and sets the all-markets search query to null. It then
 * hides the soft keyboard for the search input's edit text. The input view is found through the
 * fragment's viewCache map, keyed by view id. On a miss it falls back to the fragment's root view
 * and stores the result for later clicks.
 */
package app.observers2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.exbito.app.R;

import app.databinding.AllMarketBinding;
import app.util.AppHelpers;
import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;
import io.nordadex.stadroid.ui.widget.TextInputLayout;
import kotlin.jvm.internal.Intrinsics;
import android.transition.TransitionManager;

import java.util.LinkedHashMap;

public final class SearchOpenClickListener implements View.OnClickListener {
    public final View clickedView;

    public final AllMarketBinding marketsHeaderView;

    public final DashboardFragment dashboardFragment;

    public SearchOpenClickListener(View view, AllMarketBinding marketsHeaderView, DashboardFragment dashboardFragment) {
        clickedView = view;
        this.marketsHeaderView = marketsHeaderView;
        this.dashboardFragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        View clickedView = this.clickedView;
        AllMarketBinding marketsHeaderView = this.marketsHeaderView;
        DashboardFragment dashboardFragment = this.dashboardFragment;

        Intrinsics.checkNotNullParameter(clickedView, "$view");
        Intrinsics.checkNotNullParameter(marketsHeaderView, "$marketsHeaderView");
        Intrinsics.checkNotNullParameter(dashboardFragment, "this$0");
        // Must run before the visibility change below so that change is animated. The captured
        // view has to be a ViewGroup, or this cast throws ClassCastException.
        TransitionManager.beginDelayedTransition((ViewGroup)clickedView, null);
        View searchFrame = marketsHeaderView.layoutTabs;
        if (searchFrame != null)
            searchFrame.setVisibility(View.GONE);
        dashboardFragment.getAllMarketViewModel().searchQuery.setValue(null);
        Context context = dashboardFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        LinkedHashMap<Integer, View> viewCache = dashboardFragment.viewCache;
        Integer integer = R.id.input_search;
        View cachedView = viewCache.get(integer);
        View cachedView2 = null;
        // On a cache miss with no root view, or no input_search view in it, nothing is cached and
        // the lookup result stays null.
        if (cachedView == null) {
            View view1 = dashboardFragment.getView();
            if (view1 != null) {
                View cachedView1 = view1.findViewById(R.id.input_search);
                if (cachedView1 != null) {
                    viewCache.put(integer, cachedView1);
                    cachedView2 = cachedView1;
                }
            }
        } else {
            cachedView2 = cachedView;
        }
        AppHelpers.hideSoftKeyboard(context, ((TextInputLayout)cachedView2).getEditText());
    }
}
