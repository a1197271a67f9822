package filter;

/**
 * Hilt_SwapFilterBottomSheetFragment casts its fragment component to this and calls it once on attach.
 */
public interface SwapFilterEntryPoint {
  void inject();
}
