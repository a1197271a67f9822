/*
 * A callback that hands over a MarketSummaryFragment through onSummaryReady.
 */
package app.market.coroutines;

import io.nordadex.stadroid.market.presentation.MarketSummaryFragment;

public interface MarketSummaryListener {
    void onSummaryReady(MarketSummaryFragment marketSummaryFragment);
}
