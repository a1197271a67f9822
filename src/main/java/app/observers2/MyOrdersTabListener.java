/*
 * Resets filtering on the my-orders screen whenever one of its tabs becomes selected. It calls
 * clearFilters on the fragment's view model, then removes every chip from the filters placeholder
 * group inside the given filter view, so the newly shown tab starts with no filter chips visible.
 * Reselecting the current tab or leaving a tab does nothing.
 */
package app.observers2;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

import io.nordadex.stadroid.dashboard.presentation.NewMyOrdersFragment;

public final class MyOrdersTabListener implements TabLayout.OnTabSelectedListener {
    public final NewMyOrdersFragment fragment;

    public final View filterView;

    public MyOrdersTabListener(NewMyOrdersFragment fragment, View filterView) {
        this.fragment = fragment;
        this.filterView = filterView;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        this.fragment.getViewModel().clearFilters();
        ((ChipGroup)this.filterView.findViewById(R.id.filters_placeholder)).removeAllViews();
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {}

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {}
}
