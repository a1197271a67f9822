/*
 * Component contract that injects dependencies into a landing KYC activity.
 */
package app.kyc.level;

import io.nordadex.stadroid.kyc.presentation.userkyclevel.LandingKycActivity;

public interface LandingKycComponent {
    void injectLandingKycActivity(LandingKycActivity activity);
}
