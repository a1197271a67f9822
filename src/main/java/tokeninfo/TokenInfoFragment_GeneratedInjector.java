package tokeninfo;

/**
 * Hilt_TokenInfoFragment casts its fragment component to this and calls it once on attach.
 */
public interface TokenInfoFragment_GeneratedInjector {
  void injectTokenInfoFragment();
}
