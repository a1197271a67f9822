package trade;

/**
 * Hilt_VerticalTradeFragment casts its fragment component to this and calls it once on attach.
 */
public interface VerticalTradeFragment_GeneratedInjector {
  void injectVerticalTradeFragment();
}
