/*
 * Listens to tab changes on the orders screen. On each new tab selection, it resets the view
 * model's filters and clears every filter chip from the filters_placeholder group.
 */
package app.myorders.tasks;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import io.nordadex.stadroid.more.history.myorders.MyOrdersFragment;

/**
 * Only onTabSelected does anything; the other two are intentionally empty.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final View $filtersView;
    public final MyOrdersFragment $ordersFragment;

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    public TabSelectionListener(MyOrdersFragment myOrdersFragment, View view) {
        this.$ordersFragment = myOrdersFragment;
        this.$filtersView = view;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // Reselecting the current tab leaves filters in place; only switching tabs clears both the
        // view model state and the chips.
        this.$ordersFragment.getViewModel().resetFilters();
        ((ChipGroup) this.$filtersView.findViewById(R.id.filters_placeholder)).removeAllViews();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}
