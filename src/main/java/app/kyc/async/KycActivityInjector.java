/*
 * Runs member injection for KycActivity when the activity's context becomes available. It casts
 * the activity's generated component to OnKycActivityListener and passes it the activity. The
 * activity's injected flag means only the first such callback injects.
 */
package app.kyc.async;

import android.content.Context;

import io.nordadex.stadroid.kyc.presentation.Hilt_KycActivity;
import io.nordadex.stadroid.kyc.presentation.KycActivity;

public final class KycActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_KycActivity this$0;

    public KycActivityInjector(Hilt_KycActivity activity) {
        this.this$0 = activity;
    }

    // Injects the activity once, when its context first becomes available.
    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before onKycActivity runs, so any later callback sees true and skips.
        if (!this.this$0.injected) {
            this.this$0.injected = true;
            ((OnKycActivityListener) this.this$0.generatedComponent()).onKycActivity((KycActivity) this.this$0);
        }
    }
}
