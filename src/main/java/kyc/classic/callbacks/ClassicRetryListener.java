/*
 * Declares a single no-argument retry callback, onRetry.
 */
package kyc.classic.callbacks;

public interface ClassicRetryListener {
    void onRetry();
}
