/*
 * Supplies ViewPager2 with dashboard pages. The page count comes from the titles list, and the
 * first two positions are served from the supplied fragment list.
 */
package app.observers2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.nordadex.stadroid.dashboard.presentation.ActiveOrderListFragment;

import java.util.List;

public final class DashboardPagerAdapter extends FragmentStateAdapter {
    public DashboardPagerAdapter(List<String> titles, List<? extends Fragment> fragmentList, FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.titles = titles;
        this.fragments = (List<Fragment>) fragmentList;
    }

    public final List<String> titles;

    public final List<Fragment> fragments;

    @Override
    public final int getItemCount() {
        // The count follows titles, not fragments, so with two or more titles the fragment list
        // must hold at least two entries for positions 0 and 1.
        return this.titles.size();
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (position) {
            case 0: return this.fragments.get(0);
            case 1: return this.fragments.get(1);
        }
        // Any position above 1 gets a freshly created ActiveOrderListFragment instead of a list
        // entry. With three titles, position 2 takes this path each time it is created.
        return new ActiveOrderListFragment();
    }
}
