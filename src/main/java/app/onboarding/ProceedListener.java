/*
 * Declares one no-argument, no-result callback method, onProceed, for implementers.
 */
package app.onboarding;

public interface ProceedListener {
    void onProceed();
}
