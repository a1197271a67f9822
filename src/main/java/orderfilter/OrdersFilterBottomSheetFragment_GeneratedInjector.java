package orderfilter;

/**
 * Hilt_OrdersFilterBottomSheetFragment casts its fragment component to this and calls it once on attach.
 */
public interface OrdersFilterBottomSheetFragment_GeneratedInjector {
  void onFilterReady();
}
