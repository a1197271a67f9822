/*
 * Declares a single no-argument callback, onNavigateBack, for implementers.
 */
package app.kyc.async;

public interface NavigateBackListener {
    void onNavigateBack();
}
