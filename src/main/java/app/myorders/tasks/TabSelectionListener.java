package app.myorders.tasks;

import android.view.View;

import com.exbito.app.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;

import io.nordadex.stadroid.more.history.myorders.MyOrdersFragment;

/**
 * Only b does anything; a and c are intentionally empty.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final View $filtersView;
    public final MyOrdersFragment $ordersFragment;

    @Override
    public final void a(TabLayout.Tab tab) {
    }

    public TabSelectionListener(MyOrdersFragment myOrdersFragment, View view) {
        this.$ordersFragment = myOrdersFragment;
        this.$filtersView = view;
    }

    @Override
    public final void b(TabLayout.Tab tab) {
        // Resets the view model's filters and removes every chip, so the filter state and the
        // chips stay in step.
        this.$ordersFragment.getViewModel().resetFilters();
        ((ChipGroup) this.$filtersView.findViewById(R.id.filters_placeholder)).removeAllViews();
    }

    @Override
    public final void c(TabLayout.Tab tab) {
    }
}
