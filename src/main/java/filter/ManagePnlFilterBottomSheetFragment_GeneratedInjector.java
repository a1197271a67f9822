package filter;

/**
 * Hilt_TelreNexFilterBottomSheetFragment casts its fragment component to this and calls it once on attach.
 */
public interface ManagePnlFilterBottomSheetFragment_GeneratedInjector {
  void injectTelreNexFilterBottomSheetFragment();
}
