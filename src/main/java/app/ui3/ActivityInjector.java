/*
 * Listener that calls inject on the held Hilt_BaseActivity whenever the activity reports that its
 * context is available; the activity is its only state.
 */
package app.ui3;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import io.nordadex.stadroid.ui.Hilt_BaseActivity;

public final class ActivityInjector implements OnContextAvailableListener {
    public final Hilt_BaseActivity activity;

    public ActivityInjector(Hilt_BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.activity.inject();
    }
}
