package market;

import io.nordadex.stadroid.market.presentation.MarketSummaryFragment;

/**
 * Hilt_MarketSummaryFragment casts its fragment component to this and calls it once on attach.
 */
public interface MarketSummaryFragment_GeneratedInjector {
  void injectMarketSummaryFragment(MarketSummaryFragment fragment);
}
