/*
 * Interface whose one method, inject, takes a LiveNessActivity and returns nothing.
 */
package kyc2;

import io.nordadex.stadroid.kyc.presentation.advance.alpha.LiveNessActivity;

public interface LiveNessInjector {
    void inject(LiveNessActivity liveNessActivity);

}
