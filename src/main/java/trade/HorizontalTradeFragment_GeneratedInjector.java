package trade;

/**
 * Hilt_HorizontalTradeFragment casts its fragment component to this and calls it once on attach.
 */
public interface HorizontalTradeFragment_GeneratedInjector {
  void injectHorizontalTradeFragment();
}
