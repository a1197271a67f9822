/*
 * Injects the main activity's dependencies once its context becomes available. It does this by
 * casting the activity's generated component to MainActivityComponent and passing the activity to
 * its inject method.
 */
package app.main.coroutines;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import io.nordadex.stadroid.main.presentation.Hilt_MainActivity;
import io.nordadex.stadroid.main.presentation.MainActivity;

public final class MainActivityInjector implements OnContextAvailableListener {
    public final Hilt_MainActivity activity;

    public MainActivityInjector(Hilt_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        final Hilt_MainActivity hiltActivity = this.activity;
        // The injected flag is set before injecting, so injection runs at most once even if the
        // context becomes available again.
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            ((MainActivityComponent) hiltActivity.generatedComponent()).inject((MainActivity) hiltActivity);
        }
    }
}
