/*
 * Supplies the orders view pager with its pages. The page count comes from the titles list, and
 * each page comes either from the given fragment list or from a new fragment.
 */
package app.myorders.tasks;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment;

import java.util.List;

public final class OrdersPagerAdapter extends FragmentStateAdapter {
    public final List<Fragment> fragments;
    public final List<String> titles;

    @Override
    public final int getItemCount() {
        return this.titles.size();
    }

    public OrdersPagerAdapter(List<String> list, List<? extends Fragment> list2, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.titles = list;
        this.fragments = (List<Fragment>) list2;
    }

    @Override
    public final Fragment createFragment(int i) {
        // Positions 0 and 1 reuse the supplied fragments. Any other position gets a fresh
        // ActiveOrderListFragment each time it is created.
        if (i == 0) {
            return this.fragments.get(0);
        }
        if (i != 1) {
            return new ActiveOrderListFragment();
        }
        return this.fragments.get(1);
    }
}
