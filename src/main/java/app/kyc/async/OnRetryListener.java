/*
 * Callback contract with a single argument-free retry notification.
 */
package app.kyc.async;

public interface OnRetryListener {
    void onRetry();
}
