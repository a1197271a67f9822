/*
 * Declares one method that receives a FloatingWindowFragment instance.
 */
package floating.ticker;

import io.nordadex.stadroid.more.ticker.floatingwindow.FloatingWindowFragment;

public interface FloatingWindowCallback {
   void onFloatingWindowReady(FloatingWindowFragment fragment);
}
