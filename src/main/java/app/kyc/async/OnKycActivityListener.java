/*
 * Callback contract that hands a KycActivity instance to its implementer.
 */
package app.kyc.async;

import io.nordadex.stadroid.kyc.presentation.KycActivity;

public interface OnKycActivityListener {
    void onKycActivity(KycActivity activity);
}
