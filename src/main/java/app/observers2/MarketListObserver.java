/*
 * Handles each market list emission for the logged-out dashboard. It hides the state view in the
 * header binding and stores the list in the shared holder. It then submits the list through the
 * DashboardFragment helper for all, rising or falling markets, chosen by the shared tab index.
 */
package app.observers2;

import android.view.View;

import androidx.lifecycle.Observer;

import app.databinding.AllMarketBinding;
import app.market.list.MarketListAdapter;
import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MarketListObserver implements Observer {
    public final AllMarketBinding f$0;
    /**
     * Holders shared with the markets header: the list is written here, while the tab index is
     * only read.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef f$1;
    public final kotlin.jvm.internal.Ref.IntRef f$2;
    public final MarketListAdapter f$3;

    public MarketListObserver(AllMarketBinding allMarketBinding, kotlin.jvm.internal.Ref.ObjectRef allMarketList, kotlin.jvm.internal.Ref.IntRef tabIndex, MarketListAdapter marketListAdapter) {
        this.f$0 = allMarketBinding;
        this.f$1 = allMarketList;
        this.f$2 = tabIndex;
        this.f$3 = marketListAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        AllMarketBinding allMarketBinding = this.f$0;
        kotlin.jvm.internal.Ref.ObjectRef allMarketList = this.f$1;
        kotlin.jvm.internal.Ref.IntRef tabIndex = this.f$2;
        MarketListAdapter marketAdapter = this.f$3;
        List list = (List) obj;
        int defaultIndex = DashboardFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(allMarketBinding, "$marketsHeaderView");
        Intrinsics.checkNotNullParameter(allMarketList, "$allMarketList");
        Intrinsics.checkNotNullParameter(tabIndex, "$tabIndex");
        Intrinsics.checkNotNullParameter(marketAdapter, "$marketAdapter");
        View view = allMarketBinding.viewPagerStateView;
        Intrinsics.checkNotNullExpressionValue(view, "marketsHeaderView.viewPagerStateView");
        // The state view is hidden on every emission, whichever tab is active.
        view.setVisibility(View.GONE);
        // The list is stored before the tab check, so the latest list is kept even when no tab
        // matches.
        allMarketList.element = list;
        // Tab 0 shows all markets, 1 rising and 2 falling. Any other index stores the list but
        // submits nothing: index 3, for example, returns without touching the adapter.
        int i2 = tabIndex.element;
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 == 2) {
                    // A null list throws here, after it has already been stored.
                    Intrinsics.checkNotNull(list);
                    DashboardFragment.submitFallingMarkets(allMarketBinding, marketAdapter, list, false);
                    return;
                }
                return;
            }
            Intrinsics.checkNotNull(list);
            DashboardFragment.submitRisingMarkets(allMarketBinding, marketAdapter, list, false);
            return;
        }
        Intrinsics.checkNotNull(list);
        DashboardFragment.submitAllMarkets(allMarketBinding, marketAdapter, list, false);
    }
}
