/*
 * Declares a single no-argument callback, onSelfieCaptured, for implementers.
 */
package app.kyc.async;

public interface SelfieCapturedListener {
    void onSelfieCaptured();
}
