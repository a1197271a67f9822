package floatingwindowinjection;

import io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowFragment;

/**
 * Hilt_FloatingWindowFragment casts its fragment component to this and calls it once on attach.
 */
public interface FloatingWindowFragment_GeneratedInjector {
  void injectFloatingWindowFragment(FloatingWindowFragment fragment);
}
