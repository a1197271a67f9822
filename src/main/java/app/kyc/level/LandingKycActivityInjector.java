/*
 * Listener for the activity's context-available event that runs member injection of the landing
 * KYC activity through its generated component.
 */
package app.kyc.level;

import android.content.Context;

import io.nordadex.stadroid.kyc.presentation.userkyclevel.Hilt_LandingKycActivity;
import io.nordadex.stadroid.kyc.presentation.userkyclevel.LandingKycActivity;

public final class LandingKycActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_LandingKycActivity activity;

    public LandingKycActivityInjector(Hilt_LandingKycActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Inject only once, when the activity's context first becomes available.
        if (!this.activity.injected) {
            // The flag is set before the component is called, so later context-available events
            // skip injection. The generated component is cast to LandingKycComponent, so it must
            // implement that interface.
            this.activity.injected = true;
            ((LandingKycComponent)this.activity.generatedComponent()).injectLandingKycActivity((LandingKycActivity) this.activity);
        }

    }
}
