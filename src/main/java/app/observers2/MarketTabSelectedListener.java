/*
 * Reacts to tab changes on the market list header. It hides the pager state view and resubmits the
 * cached market lists to the shared adapter through one of three DashboardFragment helpers, chosen
 * by tab position. The market lists and the selected index sit in Kotlin Ref holders shared with
 * the code that built this listener. Data loaded there is read here, and the index written here is
 * visible there. Reselecting or leaving a tab does nothing.
 */
package app.observers2;

import android.view.View;

import com.google.android.material.tabs.TabLayout;

import app.databinding.AllMarketBinding;
import app.market.list.MarketListAdapter;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;
import io.nordadex.stadroid.market.presentation.marketlist.MarketList;

import java.util.List;

public final class MarketTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final AllMarketBinding marketsHeaderView;

    /**
     * Latest market lists. While its element is still null, a tab change only hides the state view
     * and records the index.
     */
    public final Ref.ObjectRef<List<MarketList>> marketLists;

    public final Ref.IntRef selectedTabIndex;

    public final MarketListAdapter listState;

    public MarketTabSelectedListener(AllMarketBinding marketsHeaderView, Ref.ObjectRef<List<MarketList>> marketLists, Ref.IntRef selectedTabIndex, MarketListAdapter listState) {
        this.marketsHeaderView = marketsHeaderView;
        this.marketLists = marketLists;
        this.selectedTabIndex = selectedTabIndex;
        this.listState = listState;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {}

    @Override
    public final void onTabSelected(TabLayout.Tab g) {
        Integer integer = null;
        View progressState = this.marketsHeaderView.viewPagerStateView;
        Intrinsics.checkNotNullExpressionValue(progressState, "marketsHeaderView.viewPagerStateView");
        progressState.setVisibility(View.GONE);
        List<MarketList> marketLists = this.marketLists.element;
        if (marketLists != null) {
            AllMarketBinding marketsHeaderView = this.marketsHeaderView;
            MarketListAdapter listState = this.listState;

            if (g != null)
                integer = g.getPosition();

            // Position 0 submits all markets, 1 submits rising markets and 2 submits falling
            // markets. Any other position, or a null tab, leaves the adapter's list unchanged.
            if (integer == null || integer != 0) {
                if (integer != null && integer == 1) {
                    DashboardFragment.submitRisingMarkets(marketsHeaderView,listState,  marketLists, true);
                } else if (integer != null && integer == 2) {
                    DashboardFragment.submitFallingMarkets(marketsHeaderView,listState,  marketLists, true);
                }
            } else  {
                DashboardFragment.submitAllMarkets(marketsHeaderView,listState,  marketLists, true);
            }
        }
        // Stored even when nothing was submitted, with a null tab recorded as index 0.
        this.selectedTabIndex.element = (g != null) ? g.getPosition() : 0;
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {}
}
