package app.ui3;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import io.nordadex.stadroid.ui.Hilt_PincodeActivity;
import io.nordadex.stadroid.ui.PincodeActivity;

public final class PincodeInjector implements OnContextAvailableListener {
    public final Hilt_PincodeActivity activity;

    // Injects the activity once, as soon as its context is available.
    @Override
    public final void onContextAvailable(Context context) {
        Hilt_PincodeActivity activity = this.activity;
        // The flag is set before injecting, so a failing injection is not retried on a later call.
        // The casts require the component to be a PincodeActivityCallback and the
        // activity a PincodeActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((PincodeActivityCallback) activity.generatedComponent()).applyTo((PincodeActivity) activity);
        }
    }

    public PincodeInjector(Hilt_PincodeActivity activity) {
        this.activity = activity;
    }
}
