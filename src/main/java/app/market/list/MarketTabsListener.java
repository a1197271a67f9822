/*
 * Declares a callback that receives a MarketTabsFragment through its one method, onTabsReady.
 */
package app.market.list;

import io.nordadex.stadroid.market.presentation.marketlist.MarketTabsFragment;

public interface MarketTabsListener {

    void onTabsReady(MarketTabsFragment marketTabsFragment);
}
