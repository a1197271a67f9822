package app.observers2;

import android.view.View;

import androidx.lifecycle.Observer;

import app.databinding.AllMarketBinding;
import app.market.list.MarketListAdapter;
import io.nordadex.stadroid.dashboard.presentation.DashboardFragment;

import java.util.List;

/**
 * Stores each new market list and resubmits it for the selected tab.
 */
public final class MarketListObserver implements Observer {
    public final AllMarketBinding f$0;
    public final aw.y_2 f$1;
    public final aw.w_2 f$2;
    public final MarketListAdapter f$3;

    public MarketListObserver(AllMarketBinding allMarketBinding, aw.y_2 allMarketList, aw.w_2 tabIndex, MarketListAdapter marketListAdapter) {
        this.f$0 = allMarketBinding;
        this.f$1 = allMarketList;
        this.f$2 = tabIndex;
        this.f$3 = marketListAdapter;
    }

    @Override
    public final void onChanged(Object obj) {
        AllMarketBinding allMarketBinding = this.f$0;
        aw.y_2 allMarketList = this.f$1;
        aw.w_2 tabIndex = this.f$2;
        MarketListAdapter marketAdapter = this.f$3;
        List list = (List) obj;
        int defaultIndex = DashboardFragment.DEFAULT_INDEX;
        py.b0_2.h(allMarketBinding, "$marketsHeaderView");
        py.b0_2.h(allMarketList, "$allMarketList");
        py.b0_2.h(tabIndex, "$tabIndex");
        py.b0_2.h(marketAdapter, "$marketAdapter");
        View view = allMarketBinding.viewPagerStateView;
        py.b0_2.g(view, "marketsHeaderView.viewPagerStateView");
        // Hides the pager state view (GONE) as soon as any list arrives.
        view.setVisibility(8);
        // The header initializer holds this same holder, so it also sees the latest list.
        allMarketList.element = list;
        // Tab 0 shows all markets, 1 rising and 2 falling. Any other index stores the list but
        // submits nothing.
        int i2 = tabIndex.element;
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 == 2) {
                    py.b0_2.e(list);
                    DashboardFragment.submitFallingMarkets(allMarketBinding, marketAdapter, list, false);
                    return;
                }
                return;
            }
            py.b0_2.e(list);
            DashboardFragment.submitRisingMarkets(allMarketBinding, marketAdapter, list, false);
            return;
        }
        py.b0_2.e(list);
        DashboardFragment.submitAllMarkets(allMarketBinding, marketAdapter, list, false);
    }
}
