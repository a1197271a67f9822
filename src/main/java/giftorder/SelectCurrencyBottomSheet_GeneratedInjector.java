package giftorder;

/**
 * Hilt_SelectCurrencyBottomSheet casts its fragment component to this and calls it once on attach.
 */
public interface SelectCurrencyBottomSheet_GeneratedInjector {
  void onRetry();
}
