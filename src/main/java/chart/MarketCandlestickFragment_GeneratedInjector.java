package chart;

/**
 * Hilt_MarketCandlestickFragment casts its fragment component to this and calls it once on attach.
 */
public interface MarketCandlestickFragment_GeneratedInjector {
  void injectMarketCandlestickFragment();
}
