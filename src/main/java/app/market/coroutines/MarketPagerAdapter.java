/*
 * Supplies the market screen's tab pages to a ViewPager2. The page count equals the number of
 * titles passed in, and each position gets a newly created fragment.
 */
package app.market.coroutines;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.nordadex.stadroid.market.presentation.MarketFragment;
import io.nordadex.stadroid.market.presentation.depth.MarketDepthFragment;
import io.nordadex.stadroid.market.presentation.marketdeals.MarketDealsFragment;
import io.nordadex.stadroid.market.presentation.tokeninfo.TokenInfoFragment;

import java.util.List;

public final class MarketPagerAdapter extends FragmentStateAdapter {
    public final List<String> tabTitles;

    public MarketPagerAdapter(MarketFragment marketFragment, List<String> list) {
        super((Fragment) marketFragment);
        this.tabTitles = list;
    }

    @Override
    public final Fragment createFragment(int i) {
        // Position 0 is depth, 1 is deals and 2 is token info. Any other position falls back to
        // another depth page; for example, four titles would show depth at both 0 and 3.
        if (i == 0) {
            return new MarketDepthFragment();
        }
        if (i != 1) {
            return i != 2 ? new MarketDepthFragment() : new TokenInfoFragment();
        }
        return new MarketDealsFragment();
    }

    @Override
    public final int getItemCount() {
        return this.tabTitles.size();
    }
}
