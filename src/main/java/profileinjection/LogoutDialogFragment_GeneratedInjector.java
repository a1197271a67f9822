package profileinjection;

/**
 * Hilt_LogoutDialogFragment casts its fragment component to this and calls it once on attach.
 */
public interface LogoutDialogFragment_GeneratedInjector {
  void onRefresh();
}
