/*
 * Injection target that HiltFloatingWindowService casts its generated component to.
 */
package floating.ticker;

import io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowService;

public interface FloatingWindowServiceInjector {
   void inject(FloatingWindowService service);
}
