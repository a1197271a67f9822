/*
 * Supplies ViewPager2 with one TripleMarketFragment per page; each page corresponds to one inner
 * list of markets. The fragment receives the names of up to three markets from its list as
 * arguments. The page count follows the markets field, which starts as an empty list, so no pages
 * exist until a caller assigns it.
 */
package app.observers;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import io.nordadex.stadroid.dashboard.dashboardheader.TripleMarketFragment;
import io.nordadex.stadroid.market.data.model.Market;

import java.util.Collection;
import java.util.List;
import androidx.core.os.BundleKt;
import kotlin.collections.EmptyList;

public final class MarketPagerAdapter extends FragmentStateAdapter {
    public List<? extends List<Market>> markets;

    public MarketPagerAdapter(Fragment fragment) {
        super(fragment);
        this.markets = EmptyList.INSTANCE;
    }

    @Override
    public final Fragment createFragment(int i) {
        // Missing entries become null names. A group of two markets puts null under
        // third_market_name, and a null group makes all three names null. Markets beyond the third
        // are ignored.
        List currentMarket = (List) this.markets.get(i);
        TripleMarketFragment.Companion companion = TripleMarketFragment.Companion;
        Market firstMarket = currentMarket != null ? (Market) kotlin.collections.CollectionsKt.getOrNull(currentMarket, 0) : null;
        String first2 = firstMarket != null ? firstMarket.getName() : null;
        Market secondMarket = currentMarket != null ? (Market) kotlin.collections.CollectionsKt.getOrNull(currentMarket, 1) : null;
        String second2 = secondMarket != null ? secondMarket.getName() : null;
        Market thirdMarket = currentMarket != null ? (Market) kotlin.collections.CollectionsKt.getOrNull(currentMarket, 2) : null;
        String third2 = thirdMarket != null ? thirdMarket.getName() : null;
        Fragment fragment = new TripleMarketFragment();
        kotlin.Pair<String, String> p1 = new kotlin.Pair<>("first_market_name", first2);
        kotlin.Pair<String, String> p2 = new kotlin.Pair<>("second_market_name", second2);
        kotlin.Pair<String, String> p3 = new kotlin.Pair<>("third_market_name", third2);
        fragment.setArguments(BundleKt.bundleOf(p1, p2, p3));
        return fragment;
    }

    @Override
    public final int getItemCount() {
        Collection collection = this.markets;
        return collection.size();
    }
}
