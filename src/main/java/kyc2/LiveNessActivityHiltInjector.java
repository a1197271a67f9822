package kyc2;

import android.content.Context;

import io.nordadex.stadroid.kyc.presentation.advance.alpha.Hilt_LiveNessActivity;
import io.nordadex.stadroid.kyc.presentation.advance.alpha.LiveNessActivity;

public final class LiveNessActivityHiltInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_LiveNessActivity activity;

    public LiveNessActivityHiltInjector(Hilt_LiveNessActivity hiltLiveNessActivity) {
        this.activity = hiltLiveNessActivity;
    }

    // Injects the activity once, when its context becomes available.
    @Override
    public final void onContextAvailable(Context context) {
        Hilt_LiveNessActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set before inject runs, so a repeated or nested call never
            // injects twice.
            activity.injected = true;
            ((LiveNessInjector) activity.generatedComponent()).inject((LiveNessActivity) activity);
        }
    }
}
