/*
 * When a context becomes available, this listener casts the held activity's generated component to
 * SplashActivityComponent and injects the activity through it. The activity's injected flag guards
 * the call, and the listener both reads and writes that flag.
 */
package app.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import io.nordadex.stadroid.splashscreen.presentation.Hilt_SplashActivity;
import io.nordadex.stadroid.splashscreen.presentation.SplashActivity;

public final class SplashActivityInjector implements OnContextAvailableListener {
    public final Hilt_SplashActivity activity;

    public SplashActivityInjector(Hilt_SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Inject only once, on the first context that becomes available
        if (!activity.injected) {
            // The flag is set before injecting, so a later callback skips injection even if this
            // inject call throws.
            activity.injected = true;
            ((SplashActivityComponent) activity.generatedComponent()).inject(((SplashActivity) activity));
        }
    }
}
