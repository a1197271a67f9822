package trade;

/**
 * Hilt_TradeFragment casts its fragment component to this and calls it once on attach.
 */
public interface TradeFragment_GeneratedInjector {
  void injectTradeFragment();
}
