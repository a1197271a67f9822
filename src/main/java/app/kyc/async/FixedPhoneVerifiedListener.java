/*
 * Declares a single no-argument callback, onFixedPhoneVerified, for implementers.
 */
package app.kyc.async;

public interface FixedPhoneVerifiedListener {
    void onFixedPhoneVerified();
}
