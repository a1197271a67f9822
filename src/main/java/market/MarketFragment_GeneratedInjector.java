package market;

/**
 * Hilt_MarketFragment casts its fragment component to this and calls it once on attach.
 */
public interface MarketFragment_GeneratedInjector {
  void injectMarketFragment();
}
