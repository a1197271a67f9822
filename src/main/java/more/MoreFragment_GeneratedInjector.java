package more;

import io.nordadex.stadroid.more.MoreFragment;

/**
 * Hilt_MoreFragment casts its fragment component to this and calls it once on attach.
 */
public interface MoreFragment_GeneratedInjector {
  void injectMoreFragment(MoreFragment fragment);
}
